package me.brilelia.blip.view

import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCommentChildParsing
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFollowParsing
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.EventBus

// Handles recommendation, comment, hot content and translation results coming back from the
// presenter.
class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(),
    FanLogDetailContract.View,
    FanLogRecommendClickListener, FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private lateinit var commentAdapter: CommentAdapter
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var data: FanLogData
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private var contentType: Int = 700
    private var unitId: Int = 0
    private var fanLogId: Long = 0
    private var commentMoreCount = 0
    private var commentCount = 0
    private var isCommentMoreApiCall: Boolean = false
    override fun unFollowNext(data: MessageData, userId: String, unitId: Int) {
        onToastCustom(getString(R.string.str_follow_user_cancel_message))
        // 언팔로우 이벤트 전달
        EventBus.getDefault().post(FollowStateEvent(unitId, userId, false))
    }

    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)
        // The recommendation block is hidden when the response has no profiles.
        binding.clRecommend.visibility =
            if (dataList.size > 0) View.VISIBLE else View.GONE
        // Contents are replaced in place rather than assigning a new list, so the adapter's list
        // reference stays the same.
        fanLogRecommendFollowList.clear()
        fanLogRecommendFollowList.addAll(dataList)
        fanLogRecommendFollowAdapter.setHolderContentId(contentId)
        fanLogRecommendFollowAdapter.notifyDataSetChanged()
    }

    override fun commentsNext(dataList: ArrayList<Comments>) {
        binding.rvComment.visibility = View.VISIBLE
        // Both lists are cleared before parsing so a reload replaces the comments instead of
        // appending to them.
        commentList.clear()
        commentIdList.clear()
        val commentParsing = getCommentParsing(
            dataList,
            commentIdList,
            unitId,
            "fanLog",
            fanLogId
        )
        val tempCommentList = commentParsing.dataList
        val tempCommentIdList = commentParsing.idList
        val addCommentList = java.util.ArrayList<Comments>()
        for (idx in tempCommentList.indices) {
            // Only the first three top-level comments are kept for display; the rest of the page
            // is not shown on this screen.
            if (idx == 3) break
            addCommentList.add(tempCommentList[idx])
        }
        commentList.addAll(addCommentList)
        commentIdList.addAll(tempCommentIdList)
        binding.clCommentMore.visibility =
            if (commentList.size > 0) View.VISIBLE else View.GONE
        commentCount = data.commentCount
        // Counts the parents whose replies are requested below, so the full refresh can wait until
        // every reply response has arrived.
        commentMoreCount = 0
        for (data in addCommentList) {
            if (data.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(data.commentId)
            }
        }
        // With no replies to fetch, refresh now; otherwise commentsChildrenNext does the single
        // refresh once the count reaches zero.
        if (commentMoreCount == 0) commentAdapter.notifyDataSetChanged()
    }

    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val tempCollectionList = ArrayList<CollectionsData>()
        val tempTopicList = ArrayList<TopicsData>()
        val tempRadarList = ArrayList<RadarsData>()
        val tempFanLogList = ArrayList<FanLogData>()

        getHotContentsParsing(
            dataList,
            contentType,
            fanLogId,
            tempCollectionList,
            tempTopicList,
            tempRadarList,
            tempFanLogList
        )

        // Each kind is shuffled first so the picks below are random: at most 1 collection, 1
        // topic, 3 fan logs and 3 radars, so at most 8 items.
        tempCollectionList.shuffle()
        tempTopicList.shuffle()
        tempRadarList.shuffle()
        tempFanLogList.shuffle()

        with(hotContentData.contentList) {
            if (tempCollectionList.size > 0) {
                add(ArchiveData(100, tempCollectionList[0]))
            }
            if (tempTopicList.size > 0) {
                add(ArchiveData(200, tempTopicList[0]))
            }

            for (idx in tempFanLogList.indices) {
                if (idx == 3) break
                add(ArchiveData(700, tempFanLogList[idx]))
            }

            for (idx in tempRadarList.indices) {
                if (idx == 3) break
                add(ArchiveData(300, tempRadarList[idx]))
            }
        }

        // The mixed list is shuffled again so the kinds are not grouped in a fixed order.
        hotContentData.contentList.shuffle()

        val addContentList = hotContentData.contentList
        // Runs after the final shuffle so it sees the order the adapter will show.
        setHotContentsParsing(addContentList, hotContentIdList, unitId)

        // The section is only made visible here; an empty result leaves its visibility unchanged.
        if (hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }

    override fun commentsChildrenNext(
        dataList: ArrayList<Comments>,
        paging: Paging,
        commentId: Long
    ) {
        val paths = getPaging(paging)
        val pos = commentIdList.indexOf(commentId)
        // The parent comment may no longer be listed, for example after a reload, so a late
        // response is dropped.
        if (pos == -1) return
        val data = commentList[pos]
        Dlog.e("data: $data")
        data.let { commentsData ->
            val childParsing = getCommentChildParsing(
                dataList,
                commentsData.commentIdList,
                unitId,
                "fanLog",
                fanLogId
            )
            commentsData.commentList.addAll(childParsing.dataList)
            commentsData.commentIdList.addAll(childParsing.idList)
            commentsData.nextPath = paths
            // endPosition follows the reply count, e.g. 2 existing replies plus 5 loaded gives 7.
            commentsData.endPosition = commentsData.commentList.size
            // During the initial batch load, each response decrements the pending count and only
            // the last one refreshes the whole list; a single reply load refreshes just its parent
            // row.
            if (isCommentMoreApiCall) {
                commentMoreCount--
                if (commentMoreCount <= 0) {
                    isCommentMoreApiCall = false
                    commentAdapter.notifyDataSetChanged()
                }
            } else {
                commentAdapter.notifyItemChanged(pos)
            }
        }
    }

    override fun commentsChildrenLoadMoreNext(
        dataList: ArrayList<Comments>,
        paging: Paging,
        commentId: Long
    ) {
        val paths = getPaging(paging)
        val pos = commentIdList.indexOf(commentId)
        if (pos == -1) return
        val data = commentList[pos]
        Dlog.e("data: $data")
        data.let { commentsData ->
            commentsData.nextPath = paths
            commentsData.commentList.addAll(dataList)
            commentsData.endPosition = commentsData.commentList.size
            commentAdapter.notifyItemChanged(pos)
        }
    }

    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        // Visibility is recomputed from commentList, which this method does not change.
        binding.clCommentMore.visibility =
            if (commentList.size > 0) View.VISIBLE else View.GONE
    }


    override fun contentTranslateNext(
        dataList: ArrayList<TranslationText>,
        langCode: String,
        parentId: Long
    ) {
        // The loading state is cleared first so it ends even when no entry matches a listed
        // comment.
        loading(false)
        dataList.forEach { data ->
            val translateText = data.text
            // An empty translation is skipped and that comment keeps its original text.
            if (translateText.isNotEmpty()) {
                when (data.contentId) {
                    else -> {
                        val id = data.contentId
                        // A positive parentId marks replies; the whole parent row is refreshed
                        // because the reply is drawn inside it.
                        if (parentId > 0) {
                            // Reply translation: the child lives inside its parent comment's item
                            val pos = commentIdList.indexOf(parentId)
                            // return@forEach skips only this entry; the remaining translations are
                            // still applied.
                            if (pos == -1) return@forEach
                            val parentData = commentList[pos]
                            Dlog.e("parentData: $parentData")
                            val childPos = parentData.commentIdList.indexOf(id)
                            if (childPos == -1) return@forEach
                            val childData = parentData.commentList[childPos]
                            childData.let { translateData ->
                                translateData.apply {
                                    messageTranslate = translateText
                                    isTranslateSuccess = true
                                    isTranslate = true
                                    translateCode = langCode
                                    commentAdapter.notifyItemChanged(pos)
                                }
                            }
                        } else {
                            val pos = commentIdList.indexOf(id)
                            if (pos == -1) return@forEach
                            val childData = commentList[pos]
                            childData.let { translateData ->
                                translateData.apply {
                                    messageTranslate = translateText
                                    isTranslateSuccess = true
                                    isTranslate = true
                                    translateCode = langCode
                                    commentAdapter.notifyItemChanged(pos)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

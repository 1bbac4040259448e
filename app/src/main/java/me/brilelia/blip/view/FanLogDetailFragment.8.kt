package me.brilelia.blip.view

import android.view.View
import java.util.ArrayList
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
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View
    , FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private var fanLogId = 0L
    private var contentType = 0

    var unitId = 0

    private lateinit var data: FanLogData

    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    private lateinit var commentAdapter: CommentAdapter
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private var commentCount = 0
    private var commentMoreCount = 0
    private var isCommentMoreApiCall = false

    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    override fun recommendNext(dataList: ArrayList<Profile>, contentId: Long) {
        getRecommendFollowParsing(dataList)
        binding.clRecommend.visibility = if (dataList.size > 0) View.VISIBLE else View.GONE
        // The list is cleared and refilled in place rather than reassigned. It is parsed before
        // copying, and the section is hidden when no profiles come back.
        this.fanLogRecommendFollowList.clear()
        this.fanLogRecommendFollowList.addAll(dataList)
        this.fanLogRecommendFollowAdapter.setHolderContentId(contentId)
        this.fanLogRecommendFollowAdapter.notifyDataSetChanged()
    }

    override fun commentsNext(dataList: ArrayList<Comments>) {
        binding.rvComment.visibility = View.VISIBLE
        commentList.clear()
        commentIdList.clear()
        // The parser gets the freshly cleared commentIdList; the ids it returns are appended
        // afterwards. Lookups elsewhere take a position from commentIdList and read commentList at
        // that same position, so the two must stay in step.
        val parsing = getCommentParsing(dataList, commentIdList, unitId, "fanLog", fanLogId)
        val parsingList = arrayListOf<Comments>()
        // Only the first three comments are shown on the detail screen
        for (index in parsing.dataList.indices) {
            if (index == 3){
                break
            }
            parsingList.add(parsing.dataList[index])
        }
        commentList.addAll(parsingList)
        commentIdList.addAll(parsing.idList)
        binding.clCommentMore.visibility = if (commentList.size > 0) View.VISIBLE else View.GONE
        // `data` is lateinit, so the fan log must be set before comments arrive or this throws
        // UninitializedPropertyAccessException.
        commentCount = data.commentCount
        commentMoreCount = 0
        // Inside this loop `data` is the Comments item, shadowing the FanLogData field.
        for (data in parsingList){
            if (data.childCount > 0){
                commentMoreCount += 1
                // Each shown comment with replies starts a child load. The full refresh waits
                // until commentsChildrenNext has counted all of them back down.
                commentItemMoreClick(data.commentId)
            }
        }
        // With no replies to fetch, nothing would trigger the refresh later, so it happens here.
        if (commentMoreCount == 0){
            commentAdapter.notifyDataSetChanged()
        }
    }

    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()
        val collections= arrayListOf<CollectionsData>()
        val topics = arrayListOf<TopicsData>()
        val radars = arrayListOf<RadarsData>()
        val fanLogs = arrayListOf<FanLogData>()
        getHotContentsParsing(dataList, contentType, fanLogId, collections, topics, radars, fanLogs)
        // Each category is shuffled so that taking its head picks a random item.
        collections.shuffle()
        topics.shuffle()
        radars.shuffle()
        fanLogs.shuffle()
        // At most 1 collection, 1 topic, 3 fan logs and 3 radars are kept, so the list holds no
        // more than 8 entries.
        if (collections.size > 0) hotContentData.contentList.add(ArchiveData(100, collections[0]))
        if (topics.size > 0) hotContentData.contentList.add(ArchiveData(200, topics[0]))
        for (index in fanLogs.indices) {
            if (index == 3){
                break
            }
            hotContentData.contentList.add(ArchiveData(700, fanLogs[index]))
        }
        for (index in radars.indices) {
            if (index == 3){
                break
            }
            hotContentData.contentList.add(ArchiveData(300, radars[index]))
        }
        // A second shuffle mixes the categories so they do not always show in insertion order.
        hotContentData.contentList.shuffle()
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
        // An empty result leaves the section's visibility as it was.
        if (hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }

    override fun commentsChildrenNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        val page = getPaging(paging)
        val index = commentIdList.indexOf(commentId)
        if (index != -1){
            val data = commentList[index]
            Dlog.e("data: $data")
            val parsing = getCommentChildParsing(dataList, data.commentIdList, unitId, "fanLog", fanLogId)
            data.commentList.addAll(parsing.dataList)
            data.commentIdList.addAll(parsing.idList)
            data.nextPath = page
            data.endPosition = data.commentList.size
            if (isCommentMoreApiCall){
                commentMoreCount -= 1
                // `<= 0` rather than `== 0` so an extra reply cannot leave the batch refresh
                // stuck.
                if (commentMoreCount <= 0){
                    isCommentMoreApiCall = false
                    commentAdapter.notifyDataSetChanged()
                }
            } else {
                // A reply load outside the batch only touches its own row.
                commentAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun commentsChildrenLoadMoreNext(dataList: ArrayList<Comments>, paging: Paging, commentId: Long) {
        val page = getPaging(paging)
        val index = commentIdList.indexOf(commentId)
        if (index != -1){
            val data = commentList[index]
            Dlog.e("data: $data")
            data.nextPath = page
            // Unlike the first reply load, these items are appended as given: they are not parsed,
            // and their ids are not added to the parent's commentIdList.
            data.commentList.addAll(dataList)
            data.endPosition = data.commentList.size
            commentAdapter.notifyItemChanged(index)
        }
    }

    override fun deleteCommentNext(data: MessageData) {
        onToastCustom(data.message)
        // Visibility is recomputed from whatever commentList currently holds.
        binding.clCommentMore.visibility = if (commentList.size > 0) View.VISIBLE else View.GONE
    }

    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {
        // The loading indicator is turned off first, so it clears even when no item matches.
        loading(false)
        for (data in dataList){
            val text = data.text
            // Empty translations are skipped, leaving the item's text untouched.
            if (text.isNotEmpty()){
                val contentId = data.contentId
                // A positive parentId means the translated items are replies under that parent.
                // The parent's row is refreshed, because replies have no rows of their own.
                if (parentId > 0L){
                    val index = commentIdList.indexOf(parentId)
                    if (index != -1){
                        val parentData = commentList[index]
                        Dlog.e("parentData: $parentData")
                        val parentIndex = parentData.commentIdList.indexOf(contentId)
                        if (parentIndex != -1){
                            val commentData = parentData.commentList[parentIndex]
                            commentData.messageTranslate = text
                            commentData.translateSuccess = true
                            commentData.translate = true
                            commentData.translateCode = langCode
                            commentAdapter.notifyItemChanged(index)
                        }
                    }
                } else {
                    val index = commentIdList.indexOf(contentId)
                    if (index != -1){
                        val commentData = commentList[index]
                        commentData.messageTranslate = text
                        commentData.translateSuccess = true
                        commentData.translate = true
                        commentData.translateCode = langCode
                        commentAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

}

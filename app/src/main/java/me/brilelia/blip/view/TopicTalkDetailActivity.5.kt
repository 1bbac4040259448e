package me.brilelia.blip.view

import android.os.Handler
import android.os.Looper
import com.orhanobut.hawk.Hawk
import java.util.Collections
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArchiveObject
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.TopicTalkDetailPresenter
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.setFirebaseAnalyticsByTooltipClosed
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import org.greenrobot.eventbus.EventBus

class TopicTalkDetailActivity: BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener, TopicTalkDetailClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener, MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var presenter: TopicTalkDetailPresenter
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter

    private var unitId = 0
    private var topicId = 0L
    private var dataType = 21
    private var contentType = 200
    private var isLogin = false
    private lateinit var data: TopicTalk
    private var shareUrl = ""
    private lateinit var contentTranslate: ContentTranslate
    private var isTranslateSuccess = false
    private lateinit var commentList: ArrayList<Comments>
    private var commentCount = 0
    private lateinit var commentIdList: ArrayList<Long>
    private var commentMoreCount = 0
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var commentTotalCount: CommentTotalCount
    private lateinit var topicTalk: TopicTalk
    private var isShowToolTip = false
    private var isCloseToolTip = false
    private var isTapTooltip = false
    private var isFirstApi = false

    private val likeHandler = Handler(Looper.getMainLooper())
    private lateinit var likeRunnable: Runnable

    override fun topicNext(data: TopicsData) {
        // Translation state is cleared first so a new payload is never shown as already
        // translated.
        isTranslateSuccess = false
        contentTranslate.isTranslate = false
        binding.ivTranslate.isSelected = false

        getTopicParsing(data)
        this.data = data.item as TopicTalk

        // Fields are copied into the existing topicTalk rather than reassigning it, so anything
        // holding that reference sees the new values.
        topicTalk.author = this.data.author
        topicTalk.regDate = this.data.regDate
        topicTalk.title = this.data.title
        topicTalk.content = this.data.content
        // totalRespondents is only copied when topicTalk already has a result; otherwise it is
        // silently dropped.
        topicTalk.result?.totalRespondents = this.data.result?.totalRespondents
        topicTalk.images = this.data.images
        topicTalk.endDate = this.data.endDate

        // The like runnable is posted 1000 ms later only if isFirstApi is still true once
        // onDataSet has run.
        isFirstApi = true
        onDataSet()
        if (isFirstApi) {
            likeHandler.postDelayed(likeRunnable, 1000)
        }

        // Subscribers receive the refreshed topic after the local fields have been updated.
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))

        // contentView is only reported for logged-in users whose artist matches unitId.
        if (isLogin && isMyArtist(unitId)) {
            presenter.contentView(unitId, topicId)
        }

        // The adapter's total comes from the server count, not from the five previewed comments.
        commentTotalCount.count = this.data.commentCount
        topicTalkDetailMainAdapter.onNotifyCommentItemCommentTotalCount()
    }

    override fun shareUrlNext(data: ShareData) {
        // A null url keeps the previous shareUrl.
        data.url?.let { shareUrl = it }
    }

    override fun commentsNext(dataList: ArrayList<Comments>) {
        commentList.clear()
        commentIdList.clear()

        val commentParsing = getCommentParsing(dataList, commentIdList, unitId, "topic", topicId)

        // Only the first five comments are shown in the detail preview
        val list = ArrayList<Comments>()
        // With fewer than five comments, every comment is taken; an empty response leaves the list
        // empty.
        for (i in 0 until minOf(commentParsing.dataList.size, 5)) {
            list.add(commentParsing.dataList[i] as Comments)
        }

        commentList.addAll(list)
        commentIdList.addAll(commentParsing.idList)
        // commentCount is the server total, so it can exceed commentList.size.
        commentCount = this.data.commentCount

        // Load replies for every shown comment that has children
        commentMoreCount = 0
        for (comments in list) {
            if (comments.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(comments.commentId)
            }
        }

        // Position 2 is refreshed here only when no reply load was started.
        if (commentMoreCount == 0) {
            topicTalkDetailMainAdapter.notifyItemChanged(2)
        }
    }

    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val collectionList = ArrayList<CollectionsData>()
        val topicList = ArrayList<TopicsData>()
        val radarList = ArrayList<RadarsData>()
        val fanLogList = ArrayList<FanLogData>()
        getHotContentsParsing(dataList, contentType, topicId, collectionList, topicList, radarList, fanLogList)

        // Each list is shuffled so that the first item and the take(3) picks vary between loads.
        Collections.shuffle(collectionList)
        Collections.shuffle(topicList)
        Collections.shuffle(radarList)
        Collections.shuffle(fanLogList)

        // Mix one collection, one topic, up to three fan logs and up to three radars
        if (collectionList.size > 0) {
            hotContentData.contentList.add(ArchiveData(100, collectionList[0] as ArchiveObject))
        }
        if (topicList.size > 0) {
            hotContentData.contentList.add(ArchiveData(200, topicList[0] as ArchiveObject))
        }
        for (fanLog in fanLogList.take(3)) {
            hotContentData.contentList.add(ArchiveData(700, fanLog as ArchiveObject))
        }
        for (radar in radarList.take(3)) {
            hotContentData.contentList.add(ArchiveData(300, radar as ArchiveObject))
        }

        // A final shuffle mixes the content types so they do not always appear in insertion order.
        Collections.shuffle(hotContentData.contentList)
        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)
        topicTalkDetailMainAdapter.notifyDataSetChanged()
    }

    override fun contentLikeNext(data: ContentLikeData, topicId: Long) {
        // The cached topic is updated before the event is posted, so subscribers see the new like
        // state.
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount
        
        // Any nonzero myLikeState counts as liked.
        binding.ivLike.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))
    }

    private fun onToolTipHide() {
        // The guard makes this run once per screen, and only if the tooltip was shown.
        if (!isCloseToolTip && isShowToolTip) {
            isCloseToolTip = true
            // The flag is persisted as false, so later reads of isFirstTopicTalkDetail see the
            // tooltip as already dismissed.
            Hawk.put("isFirstTopicTalkDetail", false)
            binding.clToolTip.isVisibleAnimation(false, 500)

            // The close reason records whether the user tapped the tooltip or dismissed it through
            // a related action.
            setFirebaseAnalyticsByTooltipClosed(
                "detailJoinTopicTALK",
                if(isTapTooltip) "tapTooltip" else "relatedAction",
                unitId
            )
        }
    }
}

package me.brilelia.blip.view

import android.os.Handler
import android.os.Looper
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.HotContentAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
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
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollResultData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.getCommentParsing
import me.brilelia.blip.util.getHotContentsParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setHotContentsParsing
import me.brilelia.blip.util.setReviewTopicAnswerIdList
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class TopicPollDetailActivity :
    BaseActivityV2<ActivityTopicPollDetailBinding>(),
    TopicPollDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TopicPollDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var unitId: Int = 0
    private var topicId : Long = 0L

    private var dataType: Int = 20
    private var contentType = 200

    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var presenter : TopicPollDetailPresenter
    private lateinit var data : TopicPoll
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private var commentMoreCount = 0
    private lateinit var commentAdapter: CommentAdapter
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var contentTranslate: ContentTranslate
    private var commentCount: Int = 0
    private var isFirstApi = false
    private var isLogin = false
    private var isTranslateSuccess = false
    private var shareUrl: String = ""
    private var isFirstMarkClick = false

    private val likeHandler = Handler(Looper.getMainLooper())
    private val likeRunnable: Runnable

    private fun onMark() {
        // The icon is flipped first and the pin state follows it, so the request sent matches what
        // the user now sees.
        binding.ivMark.isSelected = !binding.ivMark.isSelected
        data.myPinState = if (binding.ivMark.isSelected) 1 else 0
        if (data.myPinState == 1) {
            presenter.contentMark(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(
                contentType,
                dataType,
                -1,
                data.topicId,
                "archive",
                "detail",
                unitId = unitId
            )
        } else {
            presenter.contentMarkCancel(unitId, data.topicId)
            setFirebaseAnalyticsByArchive(
                contentType,
                dataType,
                -1,
                data.topicId,
                "unarchive",
                "detail",
                unitId = unitId
            )
        }

        isFirstMarkClick = true

        // A running mark animation is stopped before the visibilities are swapped.
        if(binding.lavMark.isAnimating) {
            binding.lavMark.cancelAnimation()
        }

        // When pinned the static icon shows and the animation view is hidden; when unpinned the
        // reverse.
        binding.ivMark.visibility = if (data.myPinState != 0) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (data.myPinState != 0) View.INVISIBLE else View.VISIBLE

        if (data.myPinState != 0) {
            binding.lavMark.visibility = View.INVISIBLE
        }
    }

    // 토픽 데이터 세팅
    override fun topicNext(data: TopicsData) {
        // Translation state is reset before parsing so a freshly loaded topic always starts
        // untranslated.
        isTranslateSuccess = false
        contentTranslate.translate = false
        binding.ivTranslate.isSelected = false

        getTopicParsing(data)
        this.data = data.item as TopicPoll
        isFirstApi = true

        onDataSet()

        if(isFirstApi) {
            // The like runnable is posted a second after each topic load; repeated loads post it
            // again without removing earlier posts.
            likeHandler.postDelayed(likeRunnable, 1000L)
        }

        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))

        // The view is reported only for a logged-in user whose artist matches unitId.
        if(isLogin && isMyArtist(unitId)) {
            presenter.contentView(unitId, topicId)
        }
    }

    override fun shareUrlNext(data: ShareData) {
        data.url?.let {
            shareUrl = it
        }
    }

    // 토픽 코멘트 digest 데이터 세팅
    override fun commentsNext(dataList: ArrayList<Comments>) {
        binding.rvComment.visibility = View.VISIBLE

        // Both lists are cleared first, so each call replaces the comment digest instead of
        // appending to it.
        commentList.clear()
        commentIdList.clear()

        val commentData = getCommentParsing(dataList, commentIdList, unitId, "topic", topicId)
        // Only the first five parsed comments are kept, e.g. 12 parsed comments show 5.
        val newDataList = ArrayList(commentData.dataList.filterIndexed { index, _ -> index < 5 })

        commentList.addAll(newDataList)
        commentIdList.addAll(commentData.idList)

        binding.clCommentMore.visibility = if (commentList.size > 0) View.VISIBLE else View.GONE
        commentCount = data.commentCount
        commentMoreCount = 0

        // Each kept comment with child replies starts its own reply load and is counted in
        // commentMoreCount.
        for(item in newDataList) {
            if(item.childCount > 0) {
                commentMoreCount++
                commentItemMoreClick(item.commentId)
            }
        }

        // The adapter is refreshed here only when no kept comment has replies.
        if(commentMoreCount == 0) {
            commentAdapter.notifyDataSetChanged()
        }

    }

    // 토픽 추천 컨텐츠 데이터 세팅
    override fun hotContentsNext(dataList: ArrayList<ArchiveData>) {
        hotContentData.contentList.clear()
        hotContentIdList.clear()

        val artistList = ArrayList<CollectionsData>()
        val topicList = ArrayList<TopicsData>()
        val blipList = ArrayList<RadarsData>()
        val linkList = ArrayList<FanLogData>()
        getHotContentsParsing(dataList, contentType, topicId, artistList, topicList, blipList, linkList)

        // Each list is shuffled so the picks below differ between loads.
        artistList.shuffle()
        topicList.shuffle()
        blipList.shuffle()
        linkList.shuffle()

        // At most one artist and one topic are taken, then up to three links and three blips, so
        // the section holds at most 8 items.
        if (artistList.size > 0) {
            hotContentData.contentList.add(ArchiveData(100, artistList[0]))
        }

        if (topicList.size > 0) {
            hotContentData.contentList.add(ArchiveData(200, topicList[0]))
        }

        // With 5 links, only indices 0 to 2 are added.
        for (i in linkList.indices) {
            if (i == 3) {
                break
            }
            hotContentData.contentList.add(ArchiveData(700, linkList[i]))
        }

        for (i in blipList.indices) {
            if (i == 3) {
                break
            }
            hotContentData.contentList.add(ArchiveData(300, blipList[i]))
        }

        // The combined list is shuffled again so item types are mixed rather than grouped.
        hotContentData.contentList.shuffle()

        setHotContentsParsing(hotContentData.contentList, hotContentIdList, unitId)

        // With no items the section's visibility is left unchanged.
        if(hotContentData.contentList.size > 0) {
            binding.clHot.visibility = View.VISIBLE
            hotContentAdapter.notifyDataSetChanged()
        }
    }

    // data like count 세팅
    override fun contentLikeNext(data: ContentLikeData, topicId: Long) {
        // The server's like state and count replace the local ones, so the icon and count match
        // the server.
        this.data.myLikeState = data.myLikeState
        this.data.likeCount = data.likeCount

        binding.ivLike.isSelected = data.myLikeState != 0
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())

        // Posting the updated topic keeps other screens showing the same like state.
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))
    }

    // data mark 상태 세팅
    override fun contentMarkNext(markData: ContentMarkData, topicId: Long) {
        // The server's pin state overrides the optimistic toggle made in onMark.
        this.data.myPinState = markData.myPinState
        binding.ivMark.isSelected = markData.myPinState != 0

        // Three events go out: the updated topic, a pin refresh and the mark change with its pin
        // state.
        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))
        EventBus.getDefault().post(PinRefreshEvent())
        EventBus.getDefault().post(TopicDetailMarkEvent(dataType, topicId, this.data.myPinState))

        // The drawer popup appears only when the topic ends up pinned.
        if (this.data .myPinState == 1) {
            // 서랍 생성 pop
            binding.cmtv.onContentMarkVisible("TOPIC")
        }
    }

    // 토픽 삭제
    override fun deleteNext(data: MessageData) {
        onToastCustom(getString(R.string.str_common_content_delete))
        // The removal event is posted before finish so listeners can drop the topic while this
        // screen closes.
        EventBus.getDefault().post(TopicRemoveEvent(topicId, unitId))
        finish()
    }

    // 토픽 투표 결과, answer 등록
    override fun answersNext(data: TopicPollResultData, topicId: Long) {
        // The confirm buttons become clickable again once the answer response arrives.
        binding.tvConfirm.isClickable = true
        binding.tvConfirmFab.isClickable = true

        // The result is stored before onDataSet so the redraw shows the new vote totals.
        this.data.result = data.result
        onDataSet()

        EventBus.getDefault().post(TopicDetailEvent(dataType, this.data as TopicObject))

        setReviewTopicAnswerIdList(topicId)

        onVoteLottie(data)
    }

}

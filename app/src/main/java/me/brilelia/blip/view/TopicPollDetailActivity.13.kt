package me.brilelia.blip.view

import android.content.Intent
import android.view.View
import com.orhanobut.hawk.Hawk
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
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TopicDetailRefreshEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(),
    TopicPollDetailContract.View, TopicPollDetailClickListener,
    CommentClickListener, MarkArchiveClickListener,
    HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener {

    private var unitId: Int = 0
    private var topicId: Long = 0
    /**
     * 20 is the same code the hot-content branch reads as a TopicPoll, and it filters which mark
     * events apply to this screen.
     */
    private var dataType: Int = 20
    private lateinit var data: TopicPoll
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentAdapter: CommentAdapter
    private var commentCount: Int = 0
    private var isCommentMoreApiCall = false
    private lateinit var presenter: TopicPollDetailPresenter
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentAdapter: HotContentAdapter
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var profile: Profile

    /**
     * The block start time is stored only when the user ticked the confirmation. Otherwise a toast
     * asks for the tick and nothing is saved.
     */
    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // The key holds the current user's id, so each account on the device keeps its own
            // block start time.
            Hawk.put("blockStartTime" + profile.userId, startTime)
        }
    }

    /**
     * The deep link points back to this topic, so the flow can return here. It reads data, which
     * must be loaded before this click can arrive.
     */
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        intent.putExtra("unitId", unitId)
        intent.putExtra(
            "deepLinkUri",
            "${getString(R.string.str_app_scheme)}://home/topic?unitId=${unitId}&id=${data.topicId}"
        )
        startActivity(intent)
    }

    /**
     * Type "6" and the same topic deep link go to the registration screen.
     */
    override fun followClick() {
        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        intent.putExtra(
            "deepLinkUri",
            "${getString(R.string.str_app_scheme)}://home/topic?unitId=${unitId}&id=${data.topicId}"
        )
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailRefreshEvent(event: TopicDetailRefreshEvent) {
        Dlog.e("event: $event")
        presenter.topic(unitId, topicId)
        isCommentMoreApiCall = true
        presenter.comments(unitId, topicId, "popularity")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        event.run {
            // Both type and id must match, so a count for another kind of content that shares this
            // id is ignored.
            if (type == "topic" && contentId == topicId) {
                data.commentCount = commentCount
                binding.tvCommentCount.text = getNumberComma(data.commentCount.toLong())
                // The count is passed twice: first to pick the plural form, then as the format
                // argument.
                binding.tvTotal.text = resources.getQuantityString(
                    R.plurals.str_comment_reply_total,
                    data.commentCount,
                    data.commentCount
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailMarkEvent(event: TopicDetailMarkEvent) {
        event.run {
            // The qualified this is needed because the event's own dataType shadows the field
            // inside run.
            if (this@TopicPollDetailActivity.dataType == dataType && contentId == topicId) {
                data.myPinState = myPinState
                // Exactly one of ivMark and lavMark is visible: ivMark when pinned (state 1),
                // lavMark otherwise.
                binding.ivMark.isSelected = data.myPinState == 1
                binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
                binding.lavMark.visibility =
                    if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        event.run {
            // If the blocked user wrote this topic, the whole screen closes. The return skips the
            // list updates below.
            if (unitId == this@TopicPollDetailActivity.unitId && data.author?.userId == userId) {
                finish()
                return
            }
        }
        // A failure in the comment pass is only logged, so the hot-content pass below still runs.
        try {
            event.run {
                // An empty id is skipped because comments without an author resolve to an empty
                // id.
                if (unitId == this@TopicPollDetailActivity.unitId && userId.length > 0) {
                    // Comments are not removed, only flagged, and each changed row is redrawn by
                    // its index.
                    for (commentIndex in commentList.size - 1 downTo 0) {
                        val commentItem = commentList[commentIndex]
                        var isUpdate = false
                        val commentUserId = commentItem.author?.userId.orEmpty()
                        if (userId == commentUserId) {
                            isUpdate = true
                            commentItem.author?.blocked = true
                        }
                        for (replyIndex in commentItem.commentIdList.size - 1 downTo 0) {
                            val replyItem = commentItem.commentList[replyIndex]
                            val replyUserId = replyItem.author?.userId.orEmpty()
                            if (userId == replyUserId) {
                                isUpdate = true
                                replyItem.author?.blocked = true
                            }
                        }
                        if (isUpdate) {
                            commentAdapter.notifyItemChanged(commentIndex)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
        // This loop walks backwards because items are removed by index. Going forwards would skip
        // the item after each removal.
        for (hotContentIndex in hotContentData.contentList.size - 1 downTo 0) {
            val hotContentItem = hotContentData.contentList[hotContentIndex]
            when (hotContentItem.type) {
                // collection
                100 -> {
                    val cItem = hotContentItem.item as CollectionsData
                    if (cItem.author?.userId == event.userId) {
                        // contentList and hotContentIdList are parallel, index for index, so both
                        // lose the same position before the adapter is told.
                        hotContentData.contentList.removeAt(hotContentIndex)
                        hotContentIdList.removeAt(hotContentIndex)
                        hotContentAdapter.notifyItemRemoved(hotContentIndex)
                    }
                }
                // fan log
                700 -> {
                    val fItem = hotContentItem.item as FanLogData
                    if (fItem.author?.userId == event.userId) {
                        hotContentData.contentList.removeAt(hotContentIndex)
                        hotContentIdList.removeAt(hotContentIndex)
                        hotContentAdapter.notifyItemRemoved(hotContentIndex)
                    }
                }
                // topic: A or B (10), poll (20), talk (21)
                200 -> {
                    val tItem = hotContentItem.item as TopicsData
                    // The author is read from the nested topic by its type. Types other than 10,
                    // 20 and 21 yield no author id.
                    val userId = when (tItem.type) {
                        10 -> {
                            (tItem.item as TopicAOrB).author?.userId.orEmpty()
                        }
                        20 -> {
                            (tItem.item as TopicPoll).author?.userId.orEmpty()
                        }
                        21 -> {
                            (tItem.item as TopicTalk).author?.userId.orEmpty()
                        }
                        else -> ""
                    }
                    if (userId == event.userId) {
                        hotContentData.contentList.removeAt(hotContentIndex)
                        hotContentIdList.removeAt(hotContentIndex)
                        hotContentAdapter.notifyItemRemoved(hotContentIndex)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        Dlog.e("event: $event")
        try {
            // Only the first comment row holding the reported id is flagged. The outer break stops
            // the scan there.
            if (event.run { type == "topic" && contentId == topicId }) {
                for (commentIndex in commentList.size - 1 downTo 0) {
                    val commentItem = commentList[commentIndex]
                    var isUpdate = false
                    if (event.commentId == commentItem.commentId) {
                        isUpdate = true
                        commentItem.report = true
                    }
                    for (replyIndex in commentItem.commentIdList.size - 1 downTo 0) {
                        val replyItem = commentItem.commentList[replyIndex]
                        // A reply matching the id ends the reply scan, since one id marks one
                        // reply.
                        if (event.commentId == replyItem.commentId) {
                            isUpdate = true
                            replyItem.report = true
                            break
                        }
                    }
                    if (isUpdate) {
                        commentAdapter.notifyItemChanged(commentIndex)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.setFirebaseCrashLogRecord()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        Dlog.e("data: ${event}")

        val contentId = event.contentId
        // -1 means the content is not in the hot list. The removal then keeps both parallel lists
        // in step.
        val contentIndex = contentId.getArchiveIndex(hotContentIdList, "radar")
        if (contentIndex != -1) {
            hotContentData.contentList.removeAt(contentIndex)
            hotContentIdList.removeAt(contentIndex)
            hotContentAdapter.notifyItemRemoved(contentIndex)
        }
    }
}

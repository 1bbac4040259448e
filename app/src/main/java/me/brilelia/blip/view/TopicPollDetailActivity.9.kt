package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.TopicPollDetailAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.view.base.BaseActivityV2

class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(), TopicPollDetailContract.View,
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

    private lateinit var presenter: TopicPollDetailPresenter

    private lateinit var profile: Profile

    private var topicId: Long = 0
    private lateinit var commentList: ArrayList<Comments>
    /**
     * Kept parallel to commentList: the index of an id here must be the index of that comment
     * there, or likes update the wrong row.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentAdapter: CommentAdapter

    private var unitId: Int = 0

    private lateinit var topicPollAndResultList: ArrayList<TopicPollAndResult>

    private lateinit var topicPollDetailAdapter: TopicPollDetailAdapter

    private lateinit var data: TopicPoll

    private var contentType = 200

    private var dataType = 20

    /**
     * Last scroll offset, reused by optionItemClick when it refreshes the confirm controls.
     */
    private var scrollY = 0

    override fun reportClick(contentId: Long) {
        // Reporting runs only when onActionCheck() returns 4. A user with active block data gets a
        // report or block dialog instead of the report screen.
        if (onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // A null reason counts as not "accumulation_report", so a limited user without a
                // reason falls through to the block-dialog branch.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    val newFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    newFragment.apply {
                        // The dialog can't be dismissed by back or outside taps; the user must act
                        // on it.
                        isCancelable = false
                    }
                    newFragment.show(supportFragmentManager, "user_report")
                } else {
                    // The start time is stored per user. The block dialog opens only when the
                    // current limitation's start time differs from the stored one. Otherwise only
                    // the toast appears, so the same limitation does not reopen the dialog.
                    val prevStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    val currentStartTime = blockData.limitation?.startTime ?: ""
                    if (prevStartTime != currentStartTime) {
                        val newFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        newFragment.apply {
                            isCancelable = false
                        }
                        newFragment.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtra("id", data.topicId)
                intent.putExtra("type", "topic")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // This has the same block gate as reportClick. The follow request is sent only when the
        // user has no active block data.
        if (onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    val newFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    newFragment.apply {
                        isCancelable = false
                    }
                    newFragment.show(supportFragmentManager, "user_report")
                } else {
                    val prevStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    val currentStartTime = blockData.limitation?.startTime ?: ""
                    if (prevStartTime != currentStartTime) {
                        val newFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        newFragment.apply {
                            isCancelable = false
                        }
                        newFragment.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // The request depends on the state the row last showed: a followed author is
                // unfollowed, otherwise followed.
                if (isUserFollowing) presenter.unFollow(unitId, author.userId)
                else presenter.follow(unitId, author.userId)
            }
        }
    }

    override fun userReportClick(contentId: Long) {
        // This has the same block gate as reportClick before opening the user report screen.
        if (onActionCheck() == 4) {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    val newFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    newFragment.apply {
                        isCancelable = false
                    }
                    newFragment.show(supportFragmentManager, "user_report")
                } else {
                    val prevStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    val currentStartTime = blockData.limitation?.startTime ?: ""
                    if (prevStartTime != currentStartTime) {
                        val newFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                        newFragment.apply {
                            isCancelable = false
                        }
                        newFragment.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(this, ReportUserActivity::class.java)
                intent.putExtra("id", data.topicId)
                intent.putExtra("type", "topic")
                intent.putExtra("userId", data.author?.userId ?: "")
                intent.putExtra("nickname", data.author?.nicknameLtr ?: "")
                intent.putExtra("contentSubType", dataType)
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    override fun userBlockClick(author: Profile) {
        if (onActionCheck() == 4) {
            val newFragment = CenterUserBlockConfirmDialogFragment.newInstance(data.author?.nicknameLtr ?: "", this)
            newFragment.show(supportFragmentManager, "user_report")
        }
    }

    /**
     * contentId is ignored; the delete always targets this screen's topicId.
     */
    override fun confirmClick(contentId: Long) {
        presenter.delete(unitId, topicId)
    }

    override fun optionItemClick(position: Int, isSelected: Boolean) {
        // Options change only while the confirm button reads the vote label. In any other state,
        // taps leave selections untouched.
        if (binding.tvConfirm.text.toString() == getString(R.string.str_topic_vote)) {
            // In single-choice polls every option is cleared first. The other rows refresh now,
            // and the tapped row refreshes below with its new state.
            if (!data.allowsMultipleSelection) {
                for (i in 0 until topicPollAndResultList.size) {
                    topicPollAndResultList[i].isSelected = false
                    if (position != i) {
                        topicPollDetailAdapter.notifyItemChanged(i)
                    }
                }
            }
            topicPollAndResultList[position].isSelected = isSelected
            if (isSelected) {
                // A newly selected row refreshes after 500 ms; a deselected row refreshes at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    topicPollDetailAdapter.notifyItemChanged(position)
                }, 500)
            } else {
                topicPollDetailAdapter.notifyItemChanged(position)
            }
            // The selected ids are collected only to count them. Both confirm controls are enabled
            // while at least one option is selected.
            val list = ArrayList<Int>()
            for (data in topicPollAndResultList) {
                if (data.isSelected) list.add(data.id)
            }
            binding.tvConfirm.isSelected = list.size != 0
            binding.tvConfirmFab.isSelected = list.size != 0
            // The current scroll offset is reused so the confirm controls' visibility matches the
            // new selection state.
            onConfirmVisible(scrollY)
        }
    }

    override fun commentItemClick(commentId: Long) {
        startComment("write")
    }

    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        if (onActionCheck() == 4) {
            val indexOf = commentIdList.indexOf(commentId)
            // A comment id that is not in the list is ignored.
            if (indexOf != -1) {
                commentList[indexOf].apply {
                    Dlog.e("data: $this")
                    // The like state and count change locally before the presenter request is
                    // sent. Liking adds 1 and unliking subtracts 1, so a count of 3 shows 4 after
                    // a like.
                    myLikeState = if (isLike) 1 else 0
                    likeCount = if (isLike) likeCount.plus(1) else likeCount.minus(1)
                    if (isLike) {
                        // A like refreshes the row after 1500 ms, while an unlike refreshes it at
                        // once.
                        Handler(Looper.getMainLooper()).postDelayed({
                            commentAdapter.notifyItemChanged(indexOf)
                        }, 1500)
                        presenter.commentLike(unitId, topicId, commentId)
                        // contentType and dataType are sent with each like event. dataType also
                        // goes to the report screens as contentSubType.
                        setFirebaseAnalyticsByLike(contentType, dataType, -1, topicId, commentId, "like", "list", unitId = unitId)
                    } else {
                        commentAdapter.notifyItemChanged(indexOf)
                        presenter.commentLikeCancel(unitId, topicId, commentId)
                        setFirebaseAnalyticsByLike(contentType, dataType, -1, topicId, commentId, "unlike", "list", unitId = unitId)
                    }
                }
            }
        }
    }

}

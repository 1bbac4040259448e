package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Detail screen for one fan log that handles the content, comment, dialog and follow callbacks
 * itself; the presenter does the network work.
 */
class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View, FanLogRecommendClickListener,
    FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    /**
     * Must be set before any click handler runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: FanLogData
    private var fanLogId: Long = 0
    private var isHot = false
    private lateinit var presenter: FanLogDetailPresenter
    /**
     * Also lateinit; the block dialogs read profile.userId, so it must be set before a blocked
     * user can tap anything.
     */
    private lateinit var profile: Profile
    private var unitId = 0

    override fun modifyClick(contentId: Long) {
        // A missing "blockData" entry falls back to BlockData(null), which goes into
        // blockDataCheck like any stored value.
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)){

            val reason = blockData.limitation?.reason ?: ""
            // Accumulated reports show the report dialog; every other block reason goes through
            // the start-time check below.
            if (reason == "accumulation_report") {
                val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                dialog.isCancelable = false
                dialog.show(parentFragmentManager, "user_report")
                return
            } else {
                // The key is scoped per user, e.g. "blockStartTime" + userId. An absent entry
                // reads as "", so it differs from any non-empty start time.
                val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                val startTime: String = blockData?.limitation?.startTime ?: ""

                // The full block dialog shows only while the stored start time differs from the
                // current limitation's. Once they match, only a toast is shown.
                if (blockTime != startTime) {
                    val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_block")
                    return
                } else {
                    // Modification stops here too, so a blocked user never reaches the edit
                    // screen.
                    onToastCustom(getString(R.string.str_user_block_toast))
                    return
                }
            }
        }

        val intent = Intent(mContext, FanLogWriteActivity::class.java)
        intent.putExtra("type", "2")
        intent.putExtra("data", data)
        intent.putExtra("where", "fanLogDetail")
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    override fun deleteClick(contentId: Long) {
        if (!isDetached) {
            // The delete dialog is told whether this log belongs to a challenge, which is the case
            // whenever data.challenge is non-null.
            val confirmDialog = CenterContentDeleteDialogFragment.newInstance(this, isChallenge = data.challenge != null)
            confirmDialog.show(parentFragmentManager, "content_delete")
        }
    }

    override fun deleteHighlight(id: Long) {
        if (!isDetached) {
            // The highlight id comes from the fragment arguments and is 0 when they hold none.
            val highlightId = arguments?.getLong("highlightId", 0) ?: 0L
            // Deletion runs only from the dialog's confirm callback, not when the dialog is shown.
            val dialog = CommonDialogFragment({
                presenter.deleteHighlight(unitId, highlightId)
            }).apply {
                arguments = bundleOf("commonDialogType" to 501)
            }
            dialog.show(parentFragmentManager, "deleteHighlight")
        }
    }

    override fun reportClick(contentId: Long) {
        // Only result 4 proceeds; any other value makes the tap a no-op here.
        when (onActionCheck()) {
            4 -> {
                val blockData: BlockData = Hawk.get("blockData", BlockData(null))

                if (blockDataCheck(blockData)){

                    val reason = blockData.limitation?.reason ?: ""
                    if (reason == "accumulation_report") {
                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "user_report")
                        return
                    } else {
                        val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                        val startTime: String = blockData?.limitation?.startTime ?: ""

                        if (blockTime != startTime) {
                            val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                            dialog.isCancelable = false
                            dialog.show(parentFragmentManager, "user_block")
                            return
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                            return
                        }
                    }
                }

                val intent = Intent(mContext, ReportActivity::class.java)
                intent.putExtra("id", data.id)
                intent.putExtra("type", "fanLog")
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }


    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        when (onActionCheck()) {
            4 -> {
                // When this returns true it has already shown the matching dialog or toast, so the
                // caller just stops.
                if (isBlockPeriod()) {
                    return
                }
                // Following also sends a recommend call for this content; unfollowing sends only
                // the unfollow.
                when (isUserFollowing) {
                    true -> presenter.unFollow(unitId, author.userId)
                    else -> {
                        presenter.follow(unitId, author.userId)
                        presenter.recommend(unitId, author.userId, contentId)
                    }
                }
                // The button flips at once, before the presenter reports back, so a failed request
                // leaves it showing the new state.
                binding.tvFollow.isSelected = isUserFollowing.not()
                binding.tvFollow.text = if (isUserFollowing) getString(R.string.str_regit_artist_follow) else getString(R.string.str_regit_artist_following)
            }
        }
    }

    /**
     * Returns whether the user is blocked and, as a side effect, shows the same report/block
     * dialog or toast as the inline checks.
     */
    private fun isBlockPeriod(): Boolean {
        val blockData: BlockData = Hawk.get("blockData", BlockData(null))

        return blockDataCheck(blockData).also { block ->
            if (block){
                val reason = blockData.limitation?.reason ?: ""
                if (reason == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                    dialog.isCancelable = false
                    dialog.show(parentFragmentManager, "user_report")
                } else {
                    val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                    val startTime: String = blockData?.limitation?.startTime ?: ""

                    if (blockTime != startTime) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            }
        }
    }

    override fun userReportClick(contentId: Long) {
        when (onActionCheck()) {
            4 -> {
                val blockData: BlockData = Hawk.get("blockData", BlockData(null))

                if (blockDataCheck(blockData)){

                    val reason = blockData.limitation?.reason ?: ""
                    if (reason == "accumulation_report") {
                        val dialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                        dialog.isCancelable = false
                        dialog.show(parentFragmentManager, "user_report")
                        return
                    } else {
                        val blockTime: String = Hawk.get("blockStartTime" + profile.userId, "")
                        val startTime: String = blockData?.limitation?.startTime ?: ""

                        if (blockTime != startTime) {
                            val dialog = CenterUserBlockDialogFragment.newInstance(blockData?.limitation, this)
                            dialog.isCancelable = false
                            dialog.show(parentFragmentManager, "user_block")
                            return
                        } else {
                            onToastCustom(getString(R.string.str_user_block_toast))
                            return
                        }
                    }
                }

                val intent = Intent(mContext, ReportUserActivity::class.java)
                intent.putExtra("id", data.id)
                intent.putExtra("type", "fanLog")
                // A log without an author sends empty strings for the user id and nickname.
                intent.putExtra("userId", data.author?.userId ?: "")
                intent.putExtra("nickname", data.author?.nicknameLtr ?: "")
                intent.putExtra("unitId", unitId)
                startActivity(intent)
            }
        }
    }

    /**
     * 사용자 차단 클릭
     *
     */
    override fun userBlockClick(author: Profile) {
        when (onActionCheck()) {
            4 -> {
                // The nickname shown comes from data.author, not from the author parameter.
                val dialog = CenterUserBlockConfirmDialogFragment.newInstance(
                    data.author?.nicknameLtr ?: "", this)
                dialog.show(parentFragmentManager, "user_report")
            }
        }
    }


    override fun confirmClick(contentId: Long) {
        // Deletes using this fragment's fanLogId; the contentId from the dialog is not used.
        presenter.delete(unitId, fanLogId)
    }

    /**
     * 작성자 프로필 클릭
     *
     * @param author 작성자 정보
     */
    fun profileItemClick(author: Profile, where: String = "") {
        if (onActionCheck() == 4) {
            // Branch order matters: an official author always opens the notice screen, even if
            // marked blocked.
            when {
                author.isOfficial == true -> startActivity(Intent(mContext, NoticeActivity::class.java))
                // A null isBlocked counts as not blocked, so the calendar opens.
                author.isBlocked != true -> {
                    findNavController().navigate(
                        R.id.fanlog_calendar,
                        bundleOf(
                            "userId" to author.userId,
                            "where" to "fanLogDetail",
                            "unitId" to unitId,
                            "isHot" to isHot
                        )
                    )
                }
                else -> onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            }
        }
    }
}

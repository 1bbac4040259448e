/*
 * Handles the menu actions for a collection written by someone else: share, report, follow or
 * unfollow the author, report the user, and block the user. Both report actions first check the
 * locally stored block state. A blocked user sees a report notice, the block dialog or a toast,
 * and can open a report screen only when not blocked. Follow changes update the presenter's local
 * state before the follow or unfollow request is sent. The fragment itself serves as the listener
 * for the block dialogs, and share results come back through ShareDataCallback.
 */
package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.blockDataCheck

class ContentMoreReportClickListener(private val fragment: TimelineListFragment, private val collection: CollectionsData): ContentMoreReportDialogFragment.MoreClickListener {
    override fun shareClick(contentId: Long) {
        fragment.presenter.shareUrl(
            fragment.unitId,
            100,
            contentId,
            ShareDataCallback(fragment)
        )
    }

    override fun reportClick(contentId: Long) {
        // If no block data is stored, a BlockData with a null limitation is the default, and
        // blockDataCheck decides whether reporting is refused.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val dialogFragment =
                    CenterUserReportDialogFragment.newInstance(fragment.profile.userId)
                dialogFragment.isCancelable = false
                dialogFragment.show(fragment.parentFragmentManager, "user_report")
            } else {
                // The block dialog reappears only when the stored start time for this user differs
                // from the limitation's start time, with null taken as ""; when they match, a
                // toast is shown instead.
                if (Hawk.get("blockStartTime" + fragment.profile.userId, "") != (blockData.limitation?.startTime
                        ?: "")
                ) {
                    // The fragment is passed directly as the dialog's listener, so its
                    // confirmClick receives the result.
                    val dialogFragment = CenterUserBlockDialogFragment.newInstance(
                        blockData.limitation,
                        fragment
                    )
                    dialogFragment.isCancelable = false
                    dialogFragment.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(fragment.mContext, ReportActivity::class.java)
            // The report targets the collection given at construction, not the contentId argument,
            // and it is labelled with type "collection".
            intent.putExtra("id", collection.collectionId)
            intent.putExtra("type", "collection")
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }
    }

    override fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long) {
        // isUserFollowing is the state before the tap: local state is updated first, then follow
        // is sent when it was false and unFollow when it was true.
        fragment.presenter.setTotalContentFollow(isUserFollowing, author.userId)
        if (! isUserFollowing) {
            fragment.presenter.follow(fragment.unitId, author.userId)
        } else {
            fragment.presenter.unFollow(fragment.unitId, author.userId)
        }
    }

    override fun userReportClick(contentId: Long) {
        // Uses the same block gate as reportClick, with identical outcomes for a blocked user.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val dialogFragment =
                    CenterUserReportDialogFragment.newInstance(fragment.profile.userId)
                dialogFragment.isCancelable = false
                dialogFragment.show(fragment.parentFragmentManager, "user_report")
            } else {
                if (Hawk.get("blockStartTime" + fragment.profile.userId, "") != (blockData.limitation?.startTime
                        ?: "")
                ) {
                    val dialogFragment = CenterUserBlockDialogFragment.newInstance(
                        blockData.limitation,
                        fragment
                    )
                    dialogFragment.isCancelable = false
                    dialogFragment.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val intent = Intent(fragment.mContext, ReportUserActivity::class.java)
            intent.putExtra("id", collection.collectionId)
            intent.putExtra("type", "collection")
            // A missing author sends empty strings for userId and nickname, so the report screen
            // still opens.
            intent.putExtra("userId", collection.author?.userId ?: "")
            intent.putExtra("nickname", collection.author?.nicknameLtr ?: "")
            intent.putExtra("unitId", fragment.unitId)
            fragment.startActivity(intent)
        }
    }

    override fun userBlockClick(author: Profile) {
        // The nickname comes from the collection's author rather than the author parameter; a null
        // author gives "".
        val dialogFragment = CenterUserBlockConfirmDialogFragment.newInstance(
            collection.author?.nicknameLtr ?: "",
            fragment
        )
        dialogFragment.show(fragment.parentFragmentManager, "user_report")
    }
}

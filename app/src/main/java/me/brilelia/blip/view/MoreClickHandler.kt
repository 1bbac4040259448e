/*
 * Handles the more-menu actions for one collection shown in the search timeline fragment. Modify
 * first reads block data stored with Hawk. If the block check passes, it shows a report dialog, a
 * block dialog or a toast; otherwise it opens the collection writing screen for this collection.
 * Delete opens a confirmation dialog whose listener carries out the deletion. Share asks the
 * presenter for a share URL and hands the result to a callback. Cover and highlight deletion do
 * nothing.
 */
package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.blockDataCheck

internal class MoreClickHandler(private val fragment: SearchTimeLineFragment,
                               private val profile: Profile,
                               private val collection: CollectionsData) : ContentMoreModifyDialogFragment.MoreClickListener {
    override fun modifyClick(contentId: Long) {
        // Falls back to BlockData(null) when nothing is stored under this key.
        val blockData = Hawk.get("blockData", BlockData(null))

        if (blockDataCheck(blockData)) {
            // A null limitation or reason becomes an empty string, so only the exact reason
            // accumulation_report leads to the report dialog.
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val reportDialog = CenterUserReportDialogFragment.newInstance(profile.userId)
                reportDialog.isCancelable = false
                reportDialog.show(fragment.parentFragmentManager, "user_report")
            } else {
                // Reads the start time stored for this profile's user, defaulting to an empty
                // string.
                val startTime = Hawk.get("blockStartTime${profile.userId}", "")

                // Shows the block dialog only when the stored start time differs from the
                // limitation's start time, treating a null as an empty string. Equal values show a
                // toast instead.
                if (startTime != (blockData.limitation?.startTime ?: "")) {
                    val reportDialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, fragment)
                    reportDialog.isCancelable = false
                    reportDialog.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            // No block applies, so the collection is opened for editing in the writing screen.
            var intent = Intent(fragment.mContext, CollectionWriteActivity::class.java)
            intent.putExtra("type", "2")
            intent.putExtra("data", collection)
            intent.putExtra("unitId", fragment.unitId)
            intent.putExtra("isHot", false)
            fragment.startActivity(intent)
        }
    }

    override fun coverClick(contentId: Long) {
    }

    override fun deleteClick(contentId: Long) {
        // The dialog itself deletes nothing; DeleteConfirmListener runs the deletion once the user
        // confirms.
        val contentDeleteDialog = CenterContentDeleteDialogFragment.newInstance(DeleteConfirmListener(fragment, collection))
        contentDeleteDialog.show(fragment.parentFragmentManager, "content_delete")
    }

    override fun shareClick(contentId: Long) {
        // The presenter's share result is passed to ShareUrlCallback, which forwards its URL to
        // the fragment.
        fragment.presenter.shareUrl(fragment.unitId, 100, contentId, ShareUrlCallback(fragment))
    }

    override fun deleteHighlight(id: Long) {
    }
}

/*
 * Handles the menu actions for a topic the user can edit: share, edit and delete, each shown in a
 * TimelineListFragment. Share asks the presenter for a link and passes it to the fragment through
 * ModifyShareDataCallback. Edit checks the locally stored block state and the topic's end date and
 * vote count. It opens TopicAOrBWriteActivity only when all of these allow it, and shows a notice
 * otherwise. Delete only opens a confirmation dialog; the topic is removed later, in
 * ContentDeleteClickListener.
 */
package me.brilelia.blip.view

import android.content.Intent
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterInfoDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.blockDataCheck

class ContentMoreModifyClickListener(private val fragment: TimelineListFragment, private val topic: TopicAOrB) : ContentMoreModifyDialogFragment.MoreClickListener {
    override fun shareClick(contentId: Long) {
        fragment.presenter.shareUrl(
            fragment.unitId,
            200,
            contentId,
            ModifyShareDataCallback(fragment)
        )
    }

    override fun coverClick(contentId: Long) {

    }

    override fun deleteHighlight(id: Long) {

    }

    override fun modifyClick(contentId: Long) {
        // The topic is looked up in the presenter's loaded list by id, so it can be null if the
        // list no longer holds it; every later read of data is null-guarded.
        val data = fragment.presenter.contentsList.find {
            it.contentId == contentId
        }
        // When nothing is stored under "blockData", a BlockData with a null limitation is used,
        // and the outcome is decided by blockDataCheck.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            // A null reason counts as "", so only an exact "accumulation_report" opens the report
            // notice, which cannot be dismissed by tapping outside.
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val dialogFragment =
                    CenterUserReportDialogFragment.newInstance(fragment.profile.userId)
                dialogFragment.isCancelable = false
                dialogFragment.show(fragment.parentFragmentManager, "user_report")
            } else {
                // The block dialog is shown only when the start time stored for this user differs
                // from the current limitation's start time; a null start time counts as "". For
                // example, a stored "" and a null startTime compare equal, so only the toast
                // appears.
                if (Hawk.get("blockStartTime" + fragment.profile.userId, "") != (blockData.limitation?.startTime
                        ?: "")
                ) {
                    // UserBlockClickForwarder passes the dialog's confirmation on to the
                    // fragment's confirmClick.
                    val dialogFragment = CenterUserBlockDialogFragment.newInstance(
                        blockData.limitation,
                        UserBlockClickForwarder(fragment)
                    )
                    dialogFragment.isCancelable = false
                    dialogFragment.show(fragment.parentFragmentManager, "user_block")
                } else {
                    fragment.onToastCustom(fragment.getString(R.string.str_user_block_toast))
                }
            }
        } else {
            val today = Date()
            // With no topic or no end date, a fresh Date is created just after today, so the
            // comparison below is false and the topic is treated as still open.
            val endDate = data?.topicAorB?.endDate ?: Date()
            if (endDate < today) {
                val dialogFragment = CenterInfoDialogFragment.newInstance(
                    fragment.getString(
                        R.string.str_topic_detail_modify_warning
                    )
                )
                dialogFragment.show(fragment.parentFragmentManager, "info")
            } else {
                // A null result or respondent count counts as zero, so editing is allowed; any
                // respondent at all blocks the edit.
                if ((data?.topicAorB?.result?.totalRespondents ?: 0) > 0) {
                    val dialogFragment = CenterInfoDialogFragment.newInstance(
                        fragment.getString(
                            R.string.str_topic_detail_vote_warning
                        )
                    )
                    dialogFragment.show(fragment.parentFragmentManager, "info")
                } else {
                    val intent = Intent(
                        fragment.requireActivity(),
                        TopicAOrBWriteActivity::class.java
                    )
                    // If the topic or its topicAorB is null, no activity is started and the tap
                    // does nothing visible.
                    data?.topicAorB?.let {
                        intent.putExtra("type", "2")
                        intent.putExtra("data", it)
                        intent.putExtra("unitId", it.unitId)
                        intent.putExtra("isHot", false)
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun deleteClick(contentId: Long) {
        // The contentId argument is not used here; the dialog's listener deletes the topic
        // captured at construction, and only after the user confirms.
        val dialogFragment = CenterContentDeleteDialogFragment.newInstance(
            ContentDeleteClickListener(fragment, topic)
        )
        dialogFragment.show(fragment.parentFragmentManager, "content_delete")
    }

}

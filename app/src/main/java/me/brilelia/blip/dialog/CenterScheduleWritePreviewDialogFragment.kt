/*
 * The message joins the artist, title and time arguments with line breaks, and the confirm button
 * is named after the artist. Each button logs the proposal-confirm exit event with "ok" or "later"
 * before the base class dismisses. Only confirm calls the stored listener.
 */
package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_ScheduleProposalConfirm

/** Shows the schedule about to be proposed (artist, title, time); confirm reports scheduleWriteConfirmClick. */
class CenterScheduleWritePreviewDialogFragment : CenterTextDialogFragment() {
    /**
     * argText turns a null or empty value into "", so a missing title still leaves a blank line,
     * e.g. "A\n\n20:00".
     */
    override fun message() = listOf(argText("artistName"), argText("title"), argText("time")).joinToString("\n")
    override fun confirmText() = getString(R.string.str_schedule_write_title, argText("artistName"))
    override fun onConfirm() {
        setFirebaseAnalyticsByPOPUP_EXIT_ScheduleProposalConfirm("ok")
        listener?.scheduleWriteConfirmClick()
    }

    override fun onCancel() {
        setFirebaseAnalyticsByPOPUP_EXIT_ScheduleProposalConfirm("later")
    }

    interface ScheduleWriteConfirmClickListener {
        fun scheduleWriteConfirmClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ScheduleWriteConfirmClickListener? = null

        fun newInstance(artistName: String?, title: String?, time: String?, scheduleWriteConfirmClickListener: ScheduleWriteConfirmClickListener): CenterScheduleWritePreviewDialogFragment =
            CenterScheduleWritePreviewDialogFragment().apply {
                // Null values are accepted here; argText reads them back as empty strings.
                arguments = bundleOf("artistName" to artistName, "title" to title, "time" to time)
                listener = scheduleWriteConfirmClickListener
            }
    }
}

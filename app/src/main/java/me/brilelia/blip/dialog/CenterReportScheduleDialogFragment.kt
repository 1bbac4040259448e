package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_ScheduleReportConfirm

/**
 * Asks before a schedule correction is sent; confirm reports scheduleConfirmClick. The chosen
 * report type (other) goes to the exit event with the button.
 */
class CenterReportScheduleDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Send this schedule report?"
    override fun onConfirm() {
        setFirebaseAnalyticsByPOPUP_EXIT_ScheduleReportConfirm(argText("other"), "ok")
        listener?.scheduleConfirmClick()
    }

    override fun onCancel() {
        setFirebaseAnalyticsByPOPUP_EXIT_ScheduleReportConfirm(argText("other"), "later")
    }

    interface ReportScheduleConfirmClickListener {
        fun scheduleConfirmClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ReportScheduleConfirmClickListener? = null

        fun newInstance(other: String, reportScheduleConfirmClickListener: ReportScheduleConfirmClickListener): CenterReportScheduleDialogFragment =
            CenterReportScheduleDialogFragment().apply {
                arguments = bundleOf("other" to other)
                listener = reportScheduleConfirmClickListener
            }
    }
}

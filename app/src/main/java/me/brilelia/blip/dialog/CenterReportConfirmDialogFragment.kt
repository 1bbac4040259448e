package me.brilelia.blip.dialog

import android.os.Bundle

/** Asks before a report is sent. Confirm reports confirmClick; cancel ("later") reports dismiss. */
class CenterReportConfirmDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Send this report?"
    override fun onConfirm() {
        listener?.confirmClick()
    }

    override fun onCancel() {
        listener?.dismiss()
    }

    interface ReportConfirmClickListener {
        fun confirmClick()
        fun dismiss()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ReportConfirmClickListener? = null

        fun newInstance(reportConfirmClickListener: ReportConfirmClickListener): CenterReportConfirmDialogFragment =
            CenterReportConfirmDialogFragment().apply {
                arguments = Bundle()
                listener = reportConfirmClickListener
            }
    }
}

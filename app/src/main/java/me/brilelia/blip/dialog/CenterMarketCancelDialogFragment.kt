package me.brilelia.blip.dialog

import android.os.Bundle

/** Asks before the market web page closes; confirm reports confirmClick, which closes it. */
class CenterMarketCancelDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Leave the market?"
    override fun onConfirm() {
        listener?.confirmClick()
    }

    interface ConfirmClickListener {
        fun confirmClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: ConfirmClickListener? = null

        fun newInstance(confirmClickListener: ConfirmClickListener): CenterMarketCancelDialogFragment =
            CenterMarketCancelDialogFragment().apply {
                arguments = Bundle()
                listener = confirmClickListener
            }
    }
}

package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** The start-up notice of the init data: its message and one button that reports confirmClick. */
class CenterNoticeDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("message")
    override fun cancelText(): CharSequence? = null
    override fun onConfirm() {
        listener?.confirmClick()
    }

    interface NoticeClickListener {
        fun confirmClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: NoticeClickListener? = null

        fun newInstance(message: String, noticeClickListener: NoticeClickListener): CenterNoticeDialogFragment =
            CenterNoticeDialogFragment().apply {
                arguments = bundleOf("message" to message)
                listener = noticeClickListener
            }
    }
}

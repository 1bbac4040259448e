package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/** Shows the caller's title and, when given, its description, with one button that only closes. */
class CenterMessageDialogFragment : CenterTextDialogFragment() {
    override fun message() = argText("title") + argText("description").let { if (it.isEmpty()) "" else "\n$it" }
    override fun cancelText(): CharSequence? = null

    companion object {
        fun newInstance(title: String, description: String = ""): CenterMessageDialogFragment =
            CenterMessageDialogFragment().apply { arguments = bundleOf("title" to title, "description" to description) }
    }
}

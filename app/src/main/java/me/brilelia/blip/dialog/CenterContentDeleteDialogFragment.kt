package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R

/**
 * Asks before a post is deleted. Confirm reports the content id the caller passed (0 when it
 * passed none and keeps the id itself); a challenge post says that the entry goes with it.
 */
class CenterContentDeleteDialogFragment : CenterTextDialogFragment() {
    override fun message() =
        if (requireArguments().getBoolean("isChallenge")) "Delete this post? It will no longer count for the challenge."
        else "Delete this post?"

    override fun confirmText() = getString(R.string.button_delete)
    override fun onConfirm() {
        listener?.confirmClick(requireArguments().getLong("contentId"))
    }

    interface DeleteClickListener {
        fun confirmClick(contentId: Long)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: DeleteClickListener? = null

        fun newInstance(deleteClickListener: DeleteClickListener, contentId: Long = 0L, isChallenge: Boolean = false): CenterContentDeleteDialogFragment =
            CenterContentDeleteDialogFragment().apply {
                arguments = bundleOf("contentId" to contentId, "isChallenge" to isChallenge)
                listener = deleteClickListener
            }
    }
}

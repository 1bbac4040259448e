package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R

/** Asks before a comment is deleted; confirm reports the comment and its parent (0 for a top-level one). */
class CenterCommentDeleteDialogFragment : CenterTextDialogFragment() {
    override fun message() = "Delete this comment?"
    override fun confirmText() = getString(R.string.button_delete)
    override fun onConfirm() {
        listener?.confirmDeleteClick(requireArguments().getLong("commentId"), requireArguments().getLong("parentId"))
    }

    interface DeleteCommentClickListener {
        fun confirmDeleteClick(commentId: Long, parentId: Long)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance, as in the other Center dialogs. */
        private var listener: DeleteCommentClickListener? = null

        fun newInstance(commentId: Long, parentId: Long, deleteCommentClickListener: DeleteCommentClickListener): CenterCommentDeleteDialogFragment =
            CenterCommentDeleteDialogFragment().apply {
                arguments = bundleOf("commentId" to commentId, "parentId" to parentId)
                listener = deleteCommentClickListener
            }
    }
}

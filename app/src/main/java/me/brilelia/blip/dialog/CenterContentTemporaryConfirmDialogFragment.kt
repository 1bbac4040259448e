package me.brilelia.blip.dialog

import androidx.core.os.bundleOf

/**
 * Shown before a new post when a draft of that kind is stored. Confirm continues the draft
 * ("temporary"), cancel starts over ("new"); both report the content type (10 A-or-B, 20 poll,
 * 100 collection, 700 fan log, 1100 stanning record, ...) and the collection type the caller gave.
 * Callers name the content type contentType or contentNamespace, and the collection type
 * collectionType or temporaryType.
 */
class CenterContentTemporaryConfirmDialogFragment : CenterTextDialogFragment() {
    override fun message() = "You have a saved draft. Continue writing it?"
    override fun onConfirm() = report("temporary")
    override fun onCancel() = report("new")

    private fun report(temporaryType: String) {
        listener?.temporaryConfirmClick(temporaryType, requireArguments().getInt("contentType"), argText("type"))
    }

    interface TemporaryConfirmClickListener {
        fun temporaryConfirmClick(temporaryType: String, contentType: Int, type: String)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: TemporaryConfirmClickListener? = null

        fun newInstance(
            temporaryConfirmClickListener: TemporaryConfirmClickListener,
            contentType: Int = 0,
            collectionType: String = "",
            contentNamespace: Int = contentType,
            temporaryType: String = collectionType
        ): CenterContentTemporaryConfirmDialogFragment = CenterContentTemporaryConfirmDialogFragment().apply {
            arguments = bundleOf("contentType" to contentNamespace, "type" to temporaryType)
            listener = temporaryConfirmClickListener
        }
    }
}

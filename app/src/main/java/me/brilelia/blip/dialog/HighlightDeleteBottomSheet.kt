/*
 * Shows a bottom sheet with one delete action that runs the caller's callback and then closes.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import me.brilelia.blip.databinding.FragmentBottomDilogFanlogHighlightBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class HighlightDeleteBottomSheet(private val callback : () -> Unit) : BaseBottomSheetDialogFragment<FragmentBottomDilogFanlogHighlightBinding>(
    FragmentBottomDilogFanlogHighlightBinding::inflate) {
    // Used by the fragment manager when it recreates the sheet; the callback is not restored.
    constructor() : this({})

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated sheet holds only the empty callback, so it closes at once rather than offer
        // a delete tap that does nothing.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        with(binding) {
            tvDelete.setOnClickListener {
                callback()
                dismiss()
            }
        }
    }


}

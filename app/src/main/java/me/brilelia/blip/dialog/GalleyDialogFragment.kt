/*
 * Shows a confirm/cancel dialog in the bottom-sheet style with a custom window animation. Confirm
 * runs the caller's callback and then closes the dialog; cancel only closes it.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import me.brilelia.blip.R
import me.brilelia.blip.databinding.DialogGalleyWidgetRequestBinding
import me.brilelia.blip.view.base.BaseDialogFragment

/**
 * The default empty callback also provides a no-argument constructor. An instance built that way,
 * including one recreated by the system, just closes on confirm.
 */
class GalleyDialogFragment(private val callBack: () -> Unit = {}) : BaseDialogFragment<DialogGalleyWidgetRequestBinding>(
    DialogGalleyWidgetRequestBinding::inflate
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The safe calls skip the animation if no dialog or window exists yet.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUi()
    }

    private fun setUi() {
        binding.run {
            tvConfirm.setOnClickListener {
                callBack.invoke()
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
        }
    }
}

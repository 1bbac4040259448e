package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCenterWriteCancelBinding

/**
 * The text-only Center… dialogs: the centre write-cancel layout (a message, a cancel and a confirm
 * button). A subclass gives the texts and what each button reports; either button then dismisses.
 */
abstract class CenterTextDialogFragment :
    CenterBaseDialogFragment<FragmentDialogCenterWriteCancelBinding>(FragmentDialogCenterWriteCancelBinding::inflate) {

    /** The text shown; called once the view exists, so arguments and resources can be read. */
    abstract fun message(): CharSequence

    open fun confirmText(): CharSequence = getString(R.string.str_common_ok)

    /** Null hides the cancel button, leaving a one-button notice. */
    open fun cancelText(): CharSequence? = getString(R.string.str_common_cancel)

    open fun onConfirm() {}

    open fun onCancel() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = message()
        binding.tvConfirm.text = confirmText()
        val cancel = cancelText()
        if (cancel == null) binding.tvCancel.visibility = View.GONE else binding.tvCancel.text = cancel
        binding.tvCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }

    /** The argument text under [key], or [default] when it is missing or empty. */
    fun argText(key: String, default: String = ""): String =
        arguments?.getString(key).takeUnless { it.isNullOrEmpty() } ?: default
}

/*
 * Shows a welcome bottom sheet whose guide text comes from an HTML string resource, with a guide
 * link and a confirm button. newInstance stores the listener in the companion object rather than
 * on the instance, so every sheet of this class reports to whichever listener was passed last.
 * Tapping the guide text leaves the sheet open, while confirm notifies and then dismisses.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogGrillWelcomeBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class GrillWelcomeDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogGrillWelcomeBinding>(
        FragmentDialogGrillWelcomeBinding::inflate
    ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val html = mContext.getString(R.string.str_grill_welcome_dialog_guide)
        // Legacy mode parses the resource markup into a Spanned so the guide keeps its styling in
        // the TextView.
        val guideText = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        with(binding) {
            tvGuide.text = guideText
            tvGuide.setOnClickListener {
                listener?.guideClick()
            }
            tvConfirm.setOnClickListener {
                listener?.confirmClick()
                dismiss()
            }
        }
    }

    /**
     * Same add-and-commit as the other sheets: a failing commit is logged to Crashlytics and the
     * sheet stays hidden.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }


    interface GrillWelcomeClickListener {
        fun guideClick()
        fun confirmClick()
    }

    companion object {
        private var listener: GrillWelcomeClickListener? = null
        fun newInstance(
            grillWelcomeClickListener: GrillWelcomeClickListener,
        ): GrillWelcomeDialogFragment {
            val dialogFragment = GrillWelcomeDialogFragment()
            val bundle = Bundle()
            dialogFragment.arguments = bundle
            listener = grillWelcomeClickListener
            return dialogFragment
        }
    }
}

/*
 * Shows a preview bottom sheet whose only action is a confirm button. Pressing it calls the
 * listener stored in the companion object by newInstance and then dismisses the sheet. show
 * commits its own add transaction and logs any exception to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.databinding.FragmentDialogWelcomePreviewBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

/**
 * WelcomePreviewDialogFragment.kt
 *
 * welcome_preview 관련 dialog
 */
class WelcomePreviewDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogWelcomePreviewBinding>(
        FragmentDialogWelcomePreviewBinding::inflate
    ) {

    companion object {
        /**
         * Every instance shares this listener, and each newInstance call overwrites it.
         */
        private var listener: WelcomePreviewClickListener? = null

        fun newInstance(
            welcomePreviewClickListener: WelcomePreviewClickListener,
        ): WelcomePreviewDialogFragment {
            // No values are put into the Bundle, so the fragment's arguments are always empty.
            val args = Bundle()

            val fragment = WelcomePreviewDialogFragment()
            fragment.arguments = args
            listener = welcomePreviewClickListener

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a null listener, a click only dismisses the sheet.
        binding.tvConfirm.setOnClickListener {
            listener?.previewDismissClick()
            dismiss()
        }
    }

    /**
     * An exception from add or commit, such as commit after the state is saved, is logged rather
     * than thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    interface WelcomePreviewClickListener {
        fun previewDismissClick()
    }
}

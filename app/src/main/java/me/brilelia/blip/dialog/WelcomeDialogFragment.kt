/*
 * Shows a welcome bottom sheet with two HTML-formatted texts built from the name and artistName
 * that newInstance stores in the arguments. Pressing confirm calls the listener held in the
 * companion object and then dismisses the sheet. show commits its own add transaction and logs
 * failures to Crashlytics.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.core.text.HtmlCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogWelcomeBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

/**
 * WelcomeDialogFragment.kt
 *
 * welcome 관련 dialog
 */
class WelcomeDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogWelcomeBinding>(
        FragmentDialogWelcomeBinding::inflate
    ) {

    companion object {
        /**
         * Because the listener is held in the companion object, every instance shares it, and each
         * newInstance call replaces it.
         */
        private var listener: WelcomeClickListener? = null

        fun newInstance(
            name: String,
            artistName: String,
            welcomeClickListener: WelcomeClickListener,
        ): WelcomeDialogFragment {
            val args = Bundle()
            args.putString("name", name)
            args.putString("artistName", artistName)

            val fragment = WelcomeDialogFragment()
            fragment.arguments = args
            listener = welcomeClickListener

            return fragment
        }
    }


    /**
     * These fields are assigned only inside the arguments block below and read right after. They
     * rely on arguments being set, as newInstance does.
     */
    private lateinit var name: String
    private lateinit var artistName: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key yields an empty string through the default value.
            name = it.getString("name", "")
            artistName = it.getString("artistName", "")
        }

        // The name is formatted into the title resource and the result parsed as HTML. artistName
        // goes into the description as plain text.
        binding.tvWelcome.text = HtmlCompat.fromHtml(
            String.format(mContext.getString(R.string.str_main_welcome_title), name),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tvDesc.text = String.format(getString(R.string.str_main_welcome_description), artistName)

        binding.tvConfirm.setOnClickListener {
            listener?.dismissClick()
            dismiss()
        }
    }

    /**
     * Any exception from add or commit is logged to Crashlytics instead of thrown, leaving the
     * dialog unshown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
        }
    }

    interface WelcomeClickListener {
        fun dismissClick()
    }
}

package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup

/**
 * Tells a browsing (preview) user that this needs an account. Confirm hands the deep link back to
 * the listener, which opens the login screen. type says where it came from (1 default, 2 a link,
 * 3 the alarm button, ...) and goes to the exit event with the chosen button.
 */
class CenterLoginOtherDialogFragment : CenterTextDialogFragment() {
    private val type get() = requireArguments().getInt("type", 1)

    override fun message() = getString(R.string.str_preview_dialog_login_case_title_1) + "\n" +
            getString(R.string.str_preview_dialog_login_case_sub_title_1)

    override fun onConfirm() {
        setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup(type, "ok")
        listener?.loginClick(argText("uri"))
    }

    override fun onCancel() {
        setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup(type, "later")
    }

    interface LoginOtherSimpleClickListener {
        fun loginClick(deepLinkUri: String)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: LoginOtherSimpleClickListener? = null

        fun newInstance(loginOtherSimpleClickListener: LoginOtherSimpleClickListener, type: Int = 1, uri: String = ""): CenterLoginOtherDialogFragment =
            CenterLoginOtherDialogFragment().apply {
                arguments = bundleOf("type" to type, "uri" to uri)
                listener = loginOtherSimpleClickListener
            }

        /** The same dialog for callers that name the type requestLoginId. */
        fun newInstance(loginOtherSimpleClickListener: LoginOtherSimpleClickListener, requestLoginId: Int): CenterLoginOtherDialogFragment =
            newInstance(loginOtherSimpleClickListener, type = requestLoginId)
    }
}

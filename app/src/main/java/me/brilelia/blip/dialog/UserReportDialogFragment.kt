/*
 * Shows a bottom sheet of options for another user's profile: view records, content, mark, share,
 * report and block. The Profile and an isFanlog flag travel in the fragment arguments. The click
 * listener is set directly on the instance by newInstance. onViewCreated reads the arguments, puts
 * the escaped nickname into the report and block titles, and shows the content option only for a
 * fanlog. Each option calls one listener method and then dismisses the sheet. show adds the
 * fragment through its own transaction and logs any exception to Crashlytics instead of throwing.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogUserReportBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

/**
 * UserReportDialogFragment.kt
 *
 * 유저 관리 [피드, 차단]
 */
class UserReportDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogUserReportBinding>(
        FragmentDialogUserReportBinding::inflate
    ) {

    /**
     * Each instance holds the listener passed to its own newInstance call.
     */
    private var listener: MyMoreClickListener? = null

    companion object {

        /**
         * The profile may be null, and isFanlog defaults to false. The listener goes into the
         * instance field rather than the Bundle, so it is not part of the fragment arguments.
         */
        fun newInstance(
            author: Profile?,
            myMoreClickListener: MyMoreClickListener,
            isFanlog: Boolean = false,
        ): UserReportDialogFragment {
            val args = Bundle()
            args.putParcelable("profile", author)
            args.putBoolean("isFanlog", isFanlog)

            val fragment = UserReportDialogFragment()
            fragment.arguments = args
            fragment.listener = myMoreClickListener

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and above use the typed getParcelable. Older versions use the untyped call with a
        // safe cast, which yields null for a value that is not a Profile. The result is null when
        // there are no arguments or no "profile" entry.
        val data: Profile? = arguments?.let { data ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable("profile", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelable("profile") as? Profile
            }
        }

        // This is false when arguments are missing, and getBoolean also returns false when the key
        // is absent.
        val isFanlog: Boolean = arguments?.getBoolean("isFanlog") ?: false

        // The nickname is escaped and put into the string resource before the result is parsed as
        // HTML. A null profile or nickname inserts an empty name.
        binding.tvReport.text = HtmlCompat.fromHtml(
            String.format(
                mContext.getString(R.string.str_report_user_title),
                TextUtils.htmlEncode(if (data == null) "" else data.nicknameLtr ?: "")
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tvBlock.text = HtmlCompat.fromHtml(
            String.format(
                mContext.getString(R.string.str_block_user_title),
                TextUtils.htmlEncode(if (data == null) "" else data.nicknameLtr ?: "")
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // The content option is shown only when newInstance was given isFanlog = true, and hidden
        // otherwise.
        binding.tvContent.isVisible = isFanlog

        // userContentClick tells its three options apart by code: 1 here, 2 for content and 3 for
        // mark. In every handler the listener runs first and the sheet is then dismissed. With a
        // null listener, a click only dismisses.
        binding.tvStanningRecord.setOnClickListener {
            listener?.userContentClick(1)
            dismiss()
        }

        binding.tvContent.setOnClickListener {
            listener?.userContentClick(2)
            dismiss()
        }

        binding.tvMark.setOnClickListener {
            listener?.userContentClick(3)
            dismiss()
        }

        binding.tvShare.setOnClickListener {
            listener?.fanLogMenuShareClick()
            dismiss()
        }

        binding.tvReport.setOnClickListener {
            listener?.userReportClick()
            dismiss()
        }

        binding.tvBlock.setOnClickListener {
            listener?.userBlockClick()
            dismiss()
        }
    }

    /**
     * commit throws IllegalStateException once the manager has saved its state. That exception,
     * like any other here, is logged to Crashlytics, and the dialog is not shown.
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

    /**
     * The host implements this interface to receive each option chosen in the sheet.
     */
    interface MyMoreClickListener {
        fun userContentClick(type: Int)
        fun userReportClick()
        fun userBlockClick()
        fun fanLogMenuShareClick()
    }
}

/*
 * Shows a bottom sheet with a welcome line, built from a string resource and a name, and closes it
 * when the confirm button is tapped. newInstance puts the name in the argument bundle.
 * onViewCreated reads it back, HTML-escapes it, fills the format string and renders the result as
 * HTML. show adds the fragment in a plain transaction and logs any failure to Crashlytics instead
 * of throwing.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogCommentFirstJoinBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class CommentFirstJoinDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogCommentFirstJoinBinding>(
        FragmentDialogCommentFirstJoinBinding::inflate
    ) {
    private lateinit var name: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A missing key yields an empty name, so the welcome line is still formatted and
            // shown.
            name = it.getString("name", "")
        }

        val nameForm = mContext.getString(R.string.str_comment_enter_first_title)
        // The name is escaped before HTML parsing, so markup characters in it show as typed.
        val welcomeHtml = String.format(nameForm, TextUtils.htmlEncode(name))
        binding.tvWelcome.setText(HtmlCompat.fromHtml(welcomeHtml, HtmlCompat.FROM_HTML_MODE_LEGACY))

        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // commit() throws IllegalStateException once the manager has saved its state; the
            // catch then logs it and the sheet is not shown.
            ft.commit()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("$e")
        }
    }

    companion object {
        fun newInstance(name: String): CommentFirstJoinDialogFragment {
            val dialog = CommentFirstJoinDialogFragment()
            val bundle = Bundle()
            bundle.putString("name", name)
            dialog.arguments = bundle

            return dialog
        }
    }
}

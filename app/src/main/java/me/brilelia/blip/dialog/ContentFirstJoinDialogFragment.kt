/*
 * Bottom sheet that welcomes a user by name and closes when they confirm. newInstance stores the
 * name in the arguments; onViewCreated reads it back, HTML-escapes it and inserts it into a
 * formatted welcome string, and show adds the sheet through a transaction whose failures are
 * logged to Crashlytics rather than thrown.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogContentFirstJoinBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ContentFirstJoinDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogContentFirstJoinBinding>(
        FragmentDialogContentFirstJoinBinding::inflate
    ) {
    /**
     * Assigned in onViewCreated before it is read; if the fragment had no arguments the read below
     * would throw, and newInstance always sets them.
     */
    private lateinit var name: String

    companion object {
        fun newInstance(
            name: String
        ): ContentFirstJoinDialogFragment {
            val f = ContentFirstJoinDialogFragment()
            val args = Bundle()
            args.putString("name", name)

            f.arguments = args
            return f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Falls back to an empty name when the key is absent.
            name = it.getString("name", "")
        }
        // Escaping keeps characters like < or & in the name literal while the resource string's
        // own markup still renders.
        binding.tvWelcome.text =
            HtmlCompat.fromHtml(
                String.format(
                    mContext.getString(R.string.str_content_like_first_title),
                    TextUtils.htmlEncode(name)
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Commit failures, such as adding after state is saved, are logged instead of crashing the
     * caller.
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
}

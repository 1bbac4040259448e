/*
 * Bottom sheet offering share, content report, user report and block actions for one piece of
 * content. newInstance packs the author, content id and an origin tag into the arguments and
 * stores the caller's listener in a companion field. onViewCreated reads those arguments back,
 * puts the author's escaped nickname into the user-report and block labels, and wires each row to
 * a listener call followed by dismiss. The listener is shared by every instance, replaced by each
 * newInstance call and cleared in onDestroy, so clicks reach a caller only if newInstance ran for
 * this sheet.
 */
package me.brilelia.blip.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentDialogContentFanlogMoreReportBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ContentFanLogMoreReportDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogContentFanlogMoreReportBinding>(
        FragmentDialogContentFanlogMoreReportBinding::inflate
    ) {
    interface MoreClickListener {
        fun shareClick(contentId: Long)

        fun reportClick(contentId: Long)

        fun userReportClick(contentId: Long)

        fun userBlockClick(author: Profile)
    }

    private var contentId: Long = 0L
    private var profile: Profile? = null

    companion object {
        /**
         * Held statically, not in the arguments; each newInstance call overwrites it, so clicks go
         * to the most recently supplied listener.
         */
        private var listener: MoreClickListener? = null
        fun newInstance(
            author: Profile?,
            moreClickListener: MoreClickListener,
            contentId: Long = 0L,
            where: String = "detail"
        ): ContentFanLogMoreReportDialogFragment {
            val f = ContentFanLogMoreReportDialogFragment()
            val args = Bundle()
            args.putParcelable("profile", author)
            args.putLong("contentId", contentId)
            args.putString("where", where)
            f.arguments = args
            listener = moreClickListener
            return f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both !! hold for sheets built by newInstance, which always sets arguments and a where
        // value (default "detail"); only "detail" shows the divider line.
        val where = arguments!!.getString("where")!!
        binding.vLine.visibility = if (where == "detail") View.VISIBLE else View.GONE
        contentId = arguments!!.getLong("contentId")
        // API 33 and up use the typed getParcelable; older releases read untyped and cast with
        // as?, so a missing or non-Profile value yields null.
        profile = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                "profile",
                Profile::class.java
            ) else getParcelable<Parcelable>(
                "profile"
            ) as? Profile
        }

        // The nickname is HTML-escaped before going into the format string, so markup in the
        // string resource renders while a name containing < or & shows literally; with no profile
        // the name is empty.
        binding.tvUserReport.text =
            HtmlCompat.fromHtml(
                String.format(
                    mContext.getString(R.string.str_report_user_title),
                    TextUtils.htmlEncode(profile?.nicknameLtr ?: "")
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.tvBlock.text =
            HtmlCompat.fromHtml(
                String.format(
                    mContext.getString(R.string.str_block_user_title),
                    TextUtils.htmlEncode(profile?.nicknameLtr ?: "")
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        // Every action row follows the same order: notify the listener (skipped if it is null),
        // then close the sheet.
        binding.clShare.setOnClickListener {
            listener?.shareClick(contentId)
            dismiss()
        }
        binding.tvReport.setOnClickListener {
            listener?.reportClick(contentId)
            dismiss()
        }
        binding.tvUserReport.setOnClickListener {
            listener?.userReportClick(contentId)
            dismiss()
        }

        // Blocking needs an author, so with no profile the listener is not called, but the sheet
        // still closes.
        binding.tvBlock.setOnClickListener {
            profile?.let { blockedProfile -> listener?.userBlockClick(blockedProfile) }
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared field drops the caller's reference; a sheet opened later needs a
        // fresh newInstance call to get a listener again.
        listener = null
    }

    /**
     * Adds the sheet with a plain transaction; an exception from committing, such as after the
     * host's state is saved, is logged to Crashlytics instead of propagating.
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

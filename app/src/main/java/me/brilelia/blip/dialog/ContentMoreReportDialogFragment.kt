/*
 * Shows a bottom sheet of actions on one piece of content and its author: share, report content,
 * follow or unfollow, report user, and block. newInstance packs the author, content id and share
 * flag into the arguments and stores the callback in the companion. onViewCreated reads those
 * values back to fill in and wire the rows, and each row calls the callback and then dismisses the
 * sheet.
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
import me.brilelia.blip.databinding.FragmentDialogContentMoreReportBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class ContentMoreReportDialogFragment :
    BaseBottomSheetDialogFragment<FragmentDialogContentMoreReportBinding>(FragmentDialogContentMoreReportBinding::inflate) {
    private var contentId: Long = 0L
    private var profile: Profile? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was built without arguments, so create it through
        // newInstance; a missing key reads as 0.
        contentId = arguments?.getLong("contentId")!!
        // On API 33 and later the typed getParcelable is used; older versions read an untyped
        // Parcelable, and the safe cast leaves profile null if it is not a Profile.
        profile =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("profile", Profile::class.java)
            } else {
                arguments?.getParcelable<Parcelable>("profile") as? Profile
            }
        val isShare = arguments?.getBoolean("isShare")!!
        binding.groupShare.visibility = if (isShare) View.VISIBLE else View.GONE
        // The label depends on isUserFollowing: true picks the cancel string, while false or a
        // null profile picks the follow string. The nickname is HTML-escaped before it goes into
        // the HTML format, so a name like a<b shows as typed, and a null profile inserts an empty
        // name.
        binding.tvUserFollow.text =
            HtmlCompat.fromHtml(
                String.format(
                    mContext.getString(if (profile?.isUserFollowing == true) R.string.str_follow_user_cancel else R.string.str_follow_user_ok),
                    TextUtils.htmlEncode(profile?.nicknameLtr ?: "")),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvUserReport.text =
            HtmlCompat.fromHtml(
                String.format(mContext.getString(R.string.str_report_user_title),
                    TextUtils.htmlEncode(profile?.nicknameLtr ?: "")),
                HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvBlock.text =
            HtmlCompat.fromHtml(
                String.format(mContext.getString(R.string.str_block_user_title),
                    TextUtils.htmlEncode(profile?.nicknameLtr ?: "")),
                HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.clShare.setOnClickListener {
            listener?.shareClick(contentId)
            dismiss()
        }
        binding.tvReport.setOnClickListener {
            listener?.reportClick(contentId)
            dismiss()
        }
        // The current following state goes to the callback so it can choose between follow and
        // unfollow; with no profile the callback is skipped, but the sheet still closes.
        binding.tvUserFollow.setOnClickListener {
            if (profile != null) {
                listener?.userFollowClick(profile!!,
                    profile?.isUserFollowing == true,
                    contentId)
            }
            dismiss()
        }
        binding.tvUserReport.setOnClickListener {
            listener?.userReportClick(contentId)
            dismiss()
        }
        binding.tvBlock.setOnClickListener {
            if (profile != null) {
                listener?.userBlockClick(profile!!)
            }
            dismiss()
        }
    }

    interface MoreClickListener {
        fun reportClick(contentId: Long)
        fun shareClick(contentId: Long)
        fun userFollowClick(author: Profile, isUserFollowing: Boolean, contentId: Long)
        fun userReportClick(contentId: Long)
        fun userBlockClick(author: Profile)
    }

    /**
     * Adds the sheet in its own transaction, and any exception from the commit, such as one thrown
     * after the host has saved its state, is logged to Crashlytics instead of crashing.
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

    companion object {
        /**
         * Kept in the companion, so every instance shares it and each newInstance call replaces
         * the callback of any sheet already open.
         */
        private var listener: MoreClickListener? = null

        fun newInstance(
            author: Profile?,
            moreClickListener: MoreClickListener,
            contentId: Long = 0,
            isShare: Boolean = true,
        ): ContentMoreReportDialogFragment {
            val fragment = ContentMoreReportDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("profile", author)
            bundle.putLong("contentId", contentId)
            bundle.putBoolean("isShare", isShare)
            fragment.arguments = bundle
            listener = moreClickListener
            return fragment
        }
    }
}

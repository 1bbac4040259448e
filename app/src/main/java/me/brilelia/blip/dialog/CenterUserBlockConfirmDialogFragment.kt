/*
 * Asks before blocking, with the nickname set into a string resource and a block button. Confirm
 * reads the optional Profile back out of the arguments and passes it, possibly null, to the
 * listener stored by newInstance. The base class then dismisses.
 */
package me.brilelia.blip.dialog

import android.os.Build
import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.model.Profile

/** Asks before a user is blocked; confirm reports the profile the caller passed (null when none). */
class CenterUserBlockConfirmDialogFragment : CenterTextDialogFragment() {
    override fun message() = getString(R.string.str_block_user_title, argText("nickname"))
    override fun confirmText() = getString(R.string.button_block)
    override fun onConfirm() {
        // The typed getParcelable exists only from API 33; earlier releases use the deprecated
        // untyped call.
        val profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getParcelable("profile", Profile::class.java)
        else @Suppress("DEPRECATION") requireArguments().getParcelable<Profile>("profile")
        listener?.userBlockConfirmClick(profile)
    }

    interface UserBlockConfirmClickListener {
        fun userBlockConfirmClick(author: Profile?)
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: UserBlockConfirmClickListener? = null

        fun newInstance(nickname: String, userBlockConfirmClickListener: UserBlockConfirmClickListener, profile: Profile? = null): CenterUserBlockConfirmDialogFragment =
            CenterUserBlockConfirmDialogFragment().apply {
                // A null profile is stored as a null entry, which onConfirm reads back as null.
                arguments = bundleOf("nickname" to nickname, "profile" to profile)
                listener = userBlockConfirmClickListener
            }
    }
}

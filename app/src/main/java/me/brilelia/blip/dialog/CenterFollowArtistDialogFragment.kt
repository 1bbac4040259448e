package me.brilelia.blip.dialog

import android.os.Bundle
import me.brilelia.blip.R
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_EXIT_ArtistFollowRequired

/** Tells a signed-in user who does not follow this artist to follow first; confirm reports followClick. */
class CenterFollowArtistDialogFragment : CenterTextDialogFragment() {
    override fun message() = getString(R.string.signup_artist_follow_title) + "\n" + getString(R.string.signup_artist_follow_desc)
    override fun confirmText() = getString(R.string.str_regit_artist_follow)
    override fun onConfirm() {
        setFirebaseAnalyticsByPOPUP_EXIT_ArtistFollowRequired("ok")
        listener?.followClick()
    }

    override fun onCancel() {
        setFirebaseAnalyticsByPOPUP_EXIT_ArtistFollowRequired("later")
    }

    interface FollowArtistClickListener {
        fun followClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: FollowArtistClickListener? = null

        fun newInstance(followArtistClickListener: FollowArtistClickListener): CenterFollowArtistDialogFragment =
            CenterFollowArtistDialogFragment().apply {
                arguments = Bundle()
                listener = followArtistClickListener
            }
    }
}

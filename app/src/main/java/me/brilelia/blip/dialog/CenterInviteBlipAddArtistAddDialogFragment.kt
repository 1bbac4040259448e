package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import me.brilelia.blip.util.setFirebaseAnalyticsByPOPUP_CannotGetNewBlip

/**
 * Tells that the invite reward was already received, so no new blip comes from it; confirm
 * reports artistAddClick, which opens adding an artist.
 */
class CenterInviteBlipAddArtistAddDialogFragment : CenterTextDialogFragment() {
    override fun message() = "You already received this reward. Add another artist to get a new blip."
    override fun onConfirm() {
        listener?.artistAddClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFirebaseAnalyticsByPOPUP_CannotGetNewBlip()
    }

    interface InviteBlipAddArtistAddClickListener {
        fun artistAddClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: InviteBlipAddArtistAddClickListener? = null

        fun newInstance(inviteBlipAddArtistAddClickListener: InviteBlipAddArtistAddClickListener): CenterInviteBlipAddArtistAddDialogFragment =
            CenterInviteBlipAddArtistAddDialogFragment().apply {
                arguments = Bundle()
                listener = inviteBlipAddArtistAddClickListener
            }
    }
}

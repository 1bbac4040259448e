package me.brilelia.blip.dialog

import androidx.core.os.bundleOf
import me.brilelia.blip.R

/** Tells that the named artist can't be followed yet; confirm reports regitArtistDisableClick. */
class CenterRegitArtistDisableDialogFragment : CenterTextDialogFragment() {
    override fun message() = getString(R.string.str_regit_artist_disable_dialog_description, argText("name"))
    override fun cancelText(): CharSequence? = null
    override fun onConfirm() {
        listener?.regitArtistDisableClick()
    }

    interface RegitArtistDisableClickListener {
        fun regitArtistDisableClick()
    }

    companion object {
        /** Shared by all instances and replaced by each newInstance. */
        private var listener: RegitArtistDisableClickListener? = null

        fun newInstance(name: String, regitArtistDisableClickListener: RegitArtistDisableClickListener): CenterRegitArtistDisableDialogFragment =
            CenterRegitArtistDisableDialogFragment().apply {
                arguments = bundleOf("name" to name)
                listener = regitArtistDisableClickListener
            }
    }
}

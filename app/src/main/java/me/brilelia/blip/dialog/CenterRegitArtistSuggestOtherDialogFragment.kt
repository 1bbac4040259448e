package me.brilelia.blip.dialog

import android.os.Bundle

/** Suggests following another artist meanwhile; one button that only closes. */
class CenterRegitArtistSuggestOtherDialogFragment : CenterTextDialogFragment() {
    override fun message() = "While you wait, how about following another artist?"
    override fun cancelText(): CharSequence? = null

    companion object {
        fun newInstance(): CenterRegitArtistSuggestOtherDialogFragment =
            CenterRegitArtistSuggestOtherDialogFragment().apply { arguments = Bundle() }
    }
}

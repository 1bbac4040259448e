package me.brilelia.blip.dialog

import android.os.Bundle

/** Tells that an image was refused (the image check rated it adult); one button that only closes. */
class CenterInfoTitleDialogFragment : CenterTextDialogFragment() {
    override fun message() = "This image can't be registered."
    override fun cancelText(): CharSequence? = null

    companion object {
        fun newInstance(): CenterInfoTitleDialogFragment =
            CenterInfoTitleDialogFragment().apply { arguments = Bundle() }
    }
}

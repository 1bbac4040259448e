package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

class ShareDataCallback(
    private val fragment: SearchTimeLineFragment
) : (ShareData) -> Unit {

    /**
     * A null url reaches onShare as an empty string.
     */
    override fun invoke(data: ShareData) {
        fragment.onShare(data.url ?: "")
    }
}

/*
 * Forwards the share data's URL to the fragment for sharing, substituting an empty string for a
 * null URL.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

class ShareUrlCallback(private val fragment: SearchTimeLineFragment) : (ShareData) -> Unit {
    override fun invoke(data: ShareData) {
        fragment.onShare(data.url ?: "")
    }
}

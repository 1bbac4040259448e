/*
 * Passes the received share URL to the fragment's share method, using an empty string when the URL
 * is null.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

internal class SecondShareUrlCallback(private val fragment: SearchTimeLineFragment) : (ShareData) -> Unit {
    override fun invoke(data: ShareData) {
        fragment.onShare(data.url ?: "")
    }
}

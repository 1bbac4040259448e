/*
 * Passes a fetched share URL to the fragment's onShare, using an empty string when the URL is
 * null.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

internal class ShareDataCallback(
    private val fragment: SearchTimeLineFragment
): Function1<ShareData, Unit> {

    override fun invoke(data: ShareData) {
        fragment.onShare(data.url ?: "")
    }
}

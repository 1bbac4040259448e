/*
 * Passes the fetched share url to the fragment's onShare, using an empty string when it is null.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

class ModifyShareDataCallback(private val fragment: TimelineListFragment): Function1<ShareData, Unit> {
    override fun invoke(data: ShareData) {
        fragment.onShare(data.url ?: "")
    }
}

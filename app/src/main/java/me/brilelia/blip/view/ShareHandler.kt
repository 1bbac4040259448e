/*
 * Forwards shared data to the fragment's share action, sending an empty string when the URL is
 * null.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

class ShareHandler(
    private val fragment: TimelineListFragment
): Function1<ShareData, Unit> {
    override fun invoke(shareData: ShareData) {
        fragment.apply {
            onShare(shareData.url ?: "")
        }
    }
}

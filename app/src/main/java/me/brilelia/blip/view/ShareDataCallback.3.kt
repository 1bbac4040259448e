package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

/**
 * Turns the shareUrl result into a share action; a null url is passed on as "".
 */
class ShareDataCallback(private val fragment: TimelineListFragment): Function1<ShareData, Unit> {
    override fun invoke(data: ShareData) {
        fragment.onShare(data.url ?: "")
    }
}

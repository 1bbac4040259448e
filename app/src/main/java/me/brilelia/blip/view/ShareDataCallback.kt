/*
 * Adapts a string callback to a ShareData callback; both constructors bind a fragment's onShare,
 * receiving the url or an empty string.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.ShareData

class ShareDataCallback(
    private val onShare: (String) -> Unit
) : (ShareData) -> Unit {

    constructor(fragment: SearchTimeLineFragment) : this(fragment::onShare)

    constructor(fragment: TimelineListFragment) : this(fragment::onShare)

    override fun invoke(data: ShareData) {
        onShare(data.url ?: "")
    }
}

package me.brilelia.blip.listener

/**
 * Single no-argument callback; no position or id reaches the implementer.
 */
interface ArtistboardBannerClickListener {
    fun artistboardBannerItemClick()
}

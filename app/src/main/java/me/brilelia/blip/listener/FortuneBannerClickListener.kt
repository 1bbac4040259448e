/*
 * Single no-argument callback; no banner position reaches the implementer.
 */
package me.brilelia.blip.listener

interface FortuneBannerClickListener {
    fun fortuneBannerItemClick()
}

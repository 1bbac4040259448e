/*
 * Single no-argument callback; no position or id is passed along.
 */
package me.brilelia.blip.listener

interface ArtistSuggestClickListener {
    fun suggestItemClick()
}

/*
 * Single no-argument callback; the caller passes no item identity.
 */
package me.brilelia.blip.listener

interface ArtistInfoTitleClickListener {
    fun artistInfoTitleItemTranslateClick()
}

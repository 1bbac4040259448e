/*
 * Four callbacks: two take no arguments, two take a position, and the last also passes a name
 * String.
 */
package me.brilelia.blip.listener

interface ArtistSuggestStateClickListener {
    fun artistSuggestStateConfirmItemClick()
    fun artistSuggestStateTitleItemClick()
    fun artistSuggestStateItemClick(position: Int)
    fun artistSuggestStateDisableItemClick(position: Int, name: String)
}

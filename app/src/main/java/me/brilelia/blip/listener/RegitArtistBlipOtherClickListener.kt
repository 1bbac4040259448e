/*
 * Four callbacks, three without arguments; only the remove callback passes findIndex.
 */
package me.brilelia.blip.listener

interface RegitArtistBlipOtherClickListener {
    fun regitArtistOtherMoveItemClick()
    fun regitArtistOtherRemoveItemClick(findIndex: Int)
    fun regitArtistOtherMoreItemClick()
    fun regitArtistOtherMoveButtonItemClick()
}

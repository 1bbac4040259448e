/*
 * Six callbacks; five pass an Int position, and three also pass name Strings.
 */
package me.brilelia.blip.listener

interface RegitArtistItemClickListener {
    fun regitArtistFollowingItemClick(position: Int, name: String)
    /**
     * Callers that omit id send -1; overrides inherit this default.
     */
    fun regitArtistFollowerItemClick(position: Int, id: Int = -1)
    fun regitArtistFollowerNextItemClick(position: Int, name: String, nameEn: String)
    fun regitArtistFollowerNonAddItemClick()
    fun regitArtistFollowerDisableItemClick(position: Int, name: String)
    fun regitArtistFollowerMoveItemClick(position: Int)
}

/*
 * One callback passing both an item index and its parent index.
 */
package me.brilelia.blip.listener

interface RegitArtistBannerClickListener {
    fun regitArtistBannerItemParentItemClick(positionIdx: Int, parentPositionIdx: Int)
}

/*
 * Passes both the ProfileAlbum and its position, so implementers need no lookup.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.ProfileAlbum

interface ProfileSelectAlbumListener {
    fun selectAlbum(item: ProfileAlbum, position: Int)
}

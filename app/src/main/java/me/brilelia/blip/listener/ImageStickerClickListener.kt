/*
 * One callback receiving both a parent position and a child position.
 */
package me.brilelia.blip.listener

interface ImageStickerClickListener {
    fun imageStickerItemClick(parentPosition: Int, position: Int)
}

/*
 * Two callbacks that take an Int position and one no-argument full-view callback.
 */
package me.brilelia.blip.listener

interface MusicVideoClickListener {
    fun musicVideoItemClick(position: Int)
    fun musicVideoShareItemClick(position: Int)
    fun musicVideoItemFullClick()
}

/*
 * Two callbacks, one with an item position and one with a parent position.
 */
package me.brilelia.blip.listener

interface RadarKeywordClickListener {
    fun radarKeywordItemClick(position: Int)
    fun radarKeywordMoreItemClick(parentPosition: Int)
}

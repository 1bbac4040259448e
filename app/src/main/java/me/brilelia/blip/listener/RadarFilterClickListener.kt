/*
 * Two callbacks: one takes no arguments, the other carries an Int position.
 */
package me.brilelia.blip.listener

interface RadarFilterClickListener {
    fun radarFilterItemClick()
    fun radarHotFilterItemClick(position: Int)
}

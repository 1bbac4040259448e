/*
 * Receives the item a user picked and its position; the default body does nothing.
 */
package me.brilelia.blip.adapter

import me.brilelia.blip.model.FanLogData

interface FanlogFixedEventListener {
    fun fixedClick(item: FanLogData, position: Int) {}
}

/*
 * Two callbacks, each passing only an Int position.
 */
package me.brilelia.blip.listener

interface SnsFollowerClickListener {
    fun snsFollowerItemClick(position: Int)
    fun snsFollowerItemMoreClick(position: Int)
}

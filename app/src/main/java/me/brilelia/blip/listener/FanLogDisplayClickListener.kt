/*
 * Two callbacks, template and skin, each receiving an Int position.
 */
package me.brilelia.blip.listener

interface FanLogDisplayClickListener {
    fun templateItemClick(position: Int)
    fun skinItemClick(position: Int)
}

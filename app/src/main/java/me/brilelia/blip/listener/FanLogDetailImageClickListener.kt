/*
 * Click and long-click callbacks, both receiving an Int image position.
 */
package me.brilelia.blip.listener

interface FanLogDetailImageClickListener {
    fun imageItemClick(position: Int)
    fun imageItemLongClick(position: Int)
}

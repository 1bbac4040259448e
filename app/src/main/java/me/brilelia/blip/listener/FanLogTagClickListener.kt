/*
 * One callback receiving a tag's Int position.
 */
package me.brilelia.blip.listener

interface FanLogTagClickListener {
    fun fanLogTagItemClick(position: Int)
}

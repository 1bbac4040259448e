/*
 * One callback receiving an item's Int position.
 */
package me.brilelia.blip.listener

interface ContentGrillClickListener {
    fun contentGrillItemClick(position: Int)
}

/*
 * One callback receiving an Int position.
 */
package me.brilelia.blip.listener

interface CommonContentTitleClickListener {
    fun translateClick(position: Int)
}

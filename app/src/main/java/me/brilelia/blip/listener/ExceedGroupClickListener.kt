/*
 * One callback receiving a group row's Int position.
 */
package me.brilelia.blip.listener

interface ExceedGroupClickListener {
    fun exceedGroupItemClick(position: Int)
}

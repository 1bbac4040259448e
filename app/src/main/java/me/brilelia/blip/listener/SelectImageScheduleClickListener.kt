/*
 * Two callbacks: one takes no arguments, the other passes an Int position.
 */
package me.brilelia.blip.listener

interface SelectImageScheduleClickListener {
    fun selectImageSchedulePlusItemClick()
    fun selectImageScheduleDeleteItemClick(position: Int)
}

/*
 * Two callbacks: one with no arguments, one with an Int position.
 */
package me.brilelia.blip.listener

interface FanLogAlarmClickListener {
    fun fanLogAlarmPlusItemClick()
    fun fanLogAlarmDeleteItemClick(position: Int)
}

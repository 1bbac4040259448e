/*
 * Two callbacks: one takes no arguments and one passes an Int position.
 */
package me.brilelia.blip.listener

interface ScheduleAlarmClickListener {
    fun scheduleAlarmPlusItemClick()
    fun scheduleAlarmDeleteItemClick(position: Int)
}

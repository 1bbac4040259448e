/*
 * A single callback that identifies the item by Long scheduleId rather than position.
 */
package me.brilelia.blip.listener

interface ScheduleDayRoomClickListener {
    fun roomItemClick(scheduleId: Long)
}

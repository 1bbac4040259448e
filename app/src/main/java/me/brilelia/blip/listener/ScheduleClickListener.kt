/*
 * Three callbacks; two pass a where String, and one passes a Long scheduleId.
 */
package me.brilelia.blip.listener

interface ScheduleClickListener {
    fun scheduleItemClick(position: Int, where: String)
    fun scheduleSuggestItemClick(where: String)
    fun scheduleLike(isLike: Boolean, scheduleId: Long)
}

/*
 * Six callbacks; four carry a parentPosition beside their other arguments.
 */
package me.brilelia.blip.listener

interface TodayMainScheduleClickListener {
    fun mainScheduleMoreClick(parentPosition: Int)
    fun mainScheduleShortCutClick()
    fun mainComingScheduleItemClick(position: Int, parentPosition: Int)
    fun mainScheduleItemClick(id: Long, position: Int, parentPosition: Int)
    fun mainScheduleDayClick(type: Int, parentPosition: Int)
    /**
     * This has the same signature as ScheduleClickListener.scheduleLike, so one override serves a
     * class that implements both.
     */
    fun scheduleLike(isLike: Boolean, scheduleId: Long)
}

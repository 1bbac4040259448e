/*
 * Three callbacks, each passing only an Int position for implementers to resolve.
 */
package me.brilelia.blip.listener

interface TodayMainPopularScheduleClickListener {
    fun mainPopularScheduleMoveItemClick(position: Int)
    fun mainPopularScheduleItemClick(position: Int)
    fun mainPopularScheduleItemTranslateClick(position: Int)
}

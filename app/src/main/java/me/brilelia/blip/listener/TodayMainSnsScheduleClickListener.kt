/*
 * Two callbacks: one takes no arguments, the other passes position and parentPosition.
 */
package me.brilelia.blip.listener

interface TodayMainSnsScheduleClickListener {
    fun mainSnsScheduleShortCutClick()
    fun mainSnsScheduleItemClick(position: Int, parentPosition: Int)
}

/*
 * Two callbacks: one takes no arguments, the other passes an Int position.
 */
package me.brilelia.blip.listener

interface TodayMainFanLogClickListener {
    fun mainFanLogShortCutClick()
    fun mainFanLogItemClick(position: Int)
}

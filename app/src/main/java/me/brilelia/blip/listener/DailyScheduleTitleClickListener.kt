/*
 * One callback receiving the title row's Int position.
 */
package me.brilelia.blip.listener

interface DailyScheduleTitleClickListener {
    fun dailyScheduleTitleTranslateClick(position: Int)
}

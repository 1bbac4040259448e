/*
 * One callback with a parent position and an isAutoTranslate flag.
 */
package me.brilelia.blip.listener

interface TodayMainFanLogTitleClickListener {
    fun mainFanLogTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean)
}

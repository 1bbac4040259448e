/*
 * One callback passing a parent position and an isAutoTranslate flag.
 */
package me.brilelia.blip.listener

interface TodayMainTrendTitleClickListener {
    fun mainTrendTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean)
}

/*
 * One callback passing a parent position and an isAutoTranslate flag.
 */
package me.brilelia.blip.listener

interface TodayMainPopularScheduleTitleClickListener {
    fun mainPopularScheduleTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean)
}

/*
 * A single callback with a parent position and an isAutoTranslate flag.
 */
package me.brilelia.blip.listener

interface TodayMainScheduleTitleClickListener {
    fun mainScheduleTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean)
}

/*
 * A single callback with a parent position and an isAutoTranslate flag that has no default.
 */
package me.brilelia.blip.listener

interface SearchScheduleTitleClickListener {
    fun searchScheduleTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean)
}

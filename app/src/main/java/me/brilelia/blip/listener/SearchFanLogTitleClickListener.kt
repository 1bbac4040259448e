/*
 * One callback passing a parent position and an isAutoTranslate flag.
 */
package me.brilelia.blip.listener

interface SearchFanLogTitleClickListener {
    fun searchFanLogTitleTranslateClick(parentPosition: Int, isAutoTranslate: Boolean)
}

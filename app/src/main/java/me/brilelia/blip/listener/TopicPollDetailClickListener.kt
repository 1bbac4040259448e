/*
 * Callbacks for a poll detail screen; the four-argument optionItemClick also hands the implementer
 * a callBack function.
 */
package me.brilelia.blip.listener

interface TopicPollDetailClickListener {
    fun rootClick()
    fun optionItemClick(id: Int)
    fun optionItemClick(position: Int, isSelected: Boolean)
    fun optionItemClick(position: Int, isSelected: Boolean, isResult: Boolean, callBack: () -> Unit)
    fun resultAnimationDone()
}

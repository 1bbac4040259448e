/*
 * Three callbacks keyed by a Long chitchat id; two add a Boolean or a String.
 */
package me.brilelia.blip.listener

interface ChitchatClickListener {
    fun chitchatItemClick(chitchatId: Long)
    fun chitchatItemMarkClick(chitchatId: Long, isMark: Boolean)
    fun chitchatItemTranslateClick(chitchatId: Long, where: String)
}

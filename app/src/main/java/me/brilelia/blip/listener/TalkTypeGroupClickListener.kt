/*
 * One callback passing an Int position into the implementer's list.
 */
package me.brilelia.blip.listener

interface TalkTypeGroupClickListener {
    fun talkTypeGroupItemClick(position: Int)
}

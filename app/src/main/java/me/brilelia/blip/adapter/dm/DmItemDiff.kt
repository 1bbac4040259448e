/*
 * Lets DiffUtil match chat rooms by chatId and rebind one when profiles, last message text or
 * time, the failed-message flag or unread count differ.
 */
package me.brilelia.blip.adapter.dm

import androidx.recyclerview.widget.DiffUtil

import me.brilelia.blip.model.ChatRoom

class DmItemDiff: DiffUtil.ItemCallback<ChatRoom>() {

    override fun areItemsTheSame(oldItem: ChatRoom, newItem: ChatRoom): Boolean
        = oldItem.chatId == newItem.chatId

    /**
     * With safe calls, two rooms that both lack a lastMessage compare equal on its fields.
     */
    override fun areContentsTheSame(oldItem: ChatRoom, newItem: ChatRoom): Boolean
        = oldItem.profiles == newItem.profiles
            && oldItem.lastMessage?.msg == newItem.lastMessage?.msg
            && oldItem.lastMessage?.regTime == newItem.lastMessage?.regTime
            && oldItem.isHasFailMessage == newItem.isHasFailMessage
            && oldItem.unreadCount == newItem.unreadCount

}

/*
 * Lets DiffUtil match chats by id and rebind one only when status, viewType or isLast differ, so
 * other field changes alone skip the redraw.
 */
package me.brilelia.blip.adapter.dm

import androidx.recyclerview.widget.DiffUtil

import me.brilelia.blip.model.Chat.Chat

class DmChatItemDiff : DiffUtil.ItemCallback<Chat>() {
    override fun areItemsTheSame(old: Chat, new: Chat): Boolean {
        return old.id == new.id
    }

    override fun areContentsTheSame(old: Chat, new: Chat): Boolean {
        return old.status == new.status && old.viewType == new.viewType && old.isLast == new.isLast
    }
}

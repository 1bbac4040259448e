/*
 * Callbacks for a long press on a chat message and a tapped link.
 */
package me.brilelia.blip.adapter.dm

import android.view.View

import me.brilelia.blip.model.Chat.Chat

interface ChatListener {
    fun chatLongClick(dmChat: Chat, view: View)
    fun linkClick(url: String)
}

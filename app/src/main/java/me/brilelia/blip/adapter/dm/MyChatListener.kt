/*
 * Callbacks for own messages: long press, link tap, resend and delete.
 */
package me.brilelia.blip.adapter.dm

import android.view.View

import me.brilelia.blip.model.Chat.Chat

interface MyChatListener {
    fun myChatLongClick(dmChat: Chat, view: View)
    fun linkClick(url: String)
    fun chatResend(dmChat: Chat)
    fun chatDelete(dmChat: Chat)
}

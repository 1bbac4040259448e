/*
 * Callback through which an updated ChatRoom is passed to whoever implements it.
 */
package me.brilelia.blip.view.chat

import me.brilelia.blip.model.ChatRoom

interface SocketRoomListener {
    fun updateChatRoom(room: ChatRoom)
}

package me.brilelia.blip.view.chat

import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.SendChatReceiveBody

/**
 * ChatSocket calls these straight from its socket event handlers, so they run on the thread that
 * delivers each event.
 */
interface SocketListener {
    //모두 받음
    fun beforeMessage(list: ArrayList<Chat>)

    //모두, 나
    fun getMessage(chat: Chat)

    //나
    fun sendMessageRespond(response: SendChatReceiveBody)

    //나
    fun readMessageReceive()

    //나
    fun joinRoom()

    //나
    fun connect()

    fun disConnect()
}

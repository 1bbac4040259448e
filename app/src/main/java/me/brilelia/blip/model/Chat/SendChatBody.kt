/*
 * Pairs a chat id with message text, which default to zero and empty.
 */
package me.brilelia.blip.model.Chat

data class SendChatBody (var chatId: Int = 0, var message: String = "")

/*
 * Holds chat and message ids, an int type, a regTime string and a Long timestamp.
 */
package me.brilelia.blip.model.Chat

data class SendChatReceiveBody(var chatId: Int = 0, var messageId: Int = 0,var type: Int = 0, var regTime: String ="", var timestamp: Long = 0)

/*
 * Unwraps a message response, returning only its data payload and dropping the surrounding
 * wrapper.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object PushTokenData : (ResponseData<MessageData>) -> MessageData {
    override fun invoke(it: ResponseData<MessageData>) = it.data
}

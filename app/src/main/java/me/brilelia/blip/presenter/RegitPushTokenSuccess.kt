/*
 * Success handler that accepts the message and does nothing with it.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData

object RegitPushTokenSuccess : (MessageData) -> Unit {
    override fun invoke(data: MessageData) {}
}

/*
 * Returns the given MessageData as is, serving as a pass-through mapping.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData

object RegitPushTokenIdentity : (MessageData) -> MessageData {
    override fun invoke(it: MessageData) = it
}

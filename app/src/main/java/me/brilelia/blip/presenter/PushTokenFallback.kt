/*
 * Turns any throwable into a new MessageData built from an empty string, discarding the error.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData

object PushTokenFallback : (Throwable) -> MessageData {
    override fun invoke(it: Throwable) = MessageData("")
}

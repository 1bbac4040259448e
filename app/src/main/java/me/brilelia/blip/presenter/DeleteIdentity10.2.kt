/*
 * Returns the message response unchanged, serving as a pass-through function for delete calls.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteIdentity10 : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>) = it
}

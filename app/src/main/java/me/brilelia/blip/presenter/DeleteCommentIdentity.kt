/*
 * Hands back the message response it receives, unmodified, for places that expect a response
 * mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteCommentIdentity : Function1<ResponseData<MessageData>, ResponseData<MessageData>> {
    override fun invoke(response: ResponseData<MessageData>) = response
}

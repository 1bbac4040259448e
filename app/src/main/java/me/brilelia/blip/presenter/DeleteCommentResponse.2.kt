/*
 * Returns any MessageData response untouched, through a single shared stateless function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

private object DeleteCommentResponse : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(response: ResponseData<MessageData>): ResponseData<MessageData> = response
}

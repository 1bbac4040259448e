/*
 * Hands back a MessageData response as received; no field of the response is read or changed.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

private object DeleteCommentResponse7 : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(response: ResponseData<MessageData>): ResponseData<MessageData> = response
}

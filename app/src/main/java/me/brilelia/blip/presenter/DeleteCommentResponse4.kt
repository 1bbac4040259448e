/*
 * Identity function for MessageData responses; invoke returns the argument reference without
 * reading it.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

private object DeleteCommentResponse4 : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(response: ResponseData<MessageData>): ResponseData<MessageData> = response
}

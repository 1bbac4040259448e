/*
 * Identity function object: invoke returns the same ResponseData<MessageData> it receives,
 * contents unaltered.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteCommentResponse :
    (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> = it
}

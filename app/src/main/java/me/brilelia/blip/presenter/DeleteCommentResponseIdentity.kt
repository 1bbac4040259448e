/*
 * Returns the delete-comment response untouched, usable wherever a mapping function is expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object DeleteCommentResponseIdentity: (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(input: ResponseData<MessageData>): ResponseData<MessageData> = input
}

/*
 * Passes a block-user response through unchanged as a reusable mapping function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object BlockUserResponseIdentity: (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(input: ResponseData<MessageData>): ResponseData<MessageData> = input
}

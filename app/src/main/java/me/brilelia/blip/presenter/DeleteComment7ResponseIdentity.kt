/*
 * Passes this delete-comment response through unchanged, as a reusable mapping function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object DeleteComment7ResponseIdentity: (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(input: ResponseData<MessageData>): ResponseData<MessageData> = input
}

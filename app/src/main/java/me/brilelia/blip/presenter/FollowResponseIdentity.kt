/*
 * Returns the follow response as received, for use as a reusable mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object FollowResponseIdentity: (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(input: ResponseData<MessageData>): ResponseData<MessageData> = input
}

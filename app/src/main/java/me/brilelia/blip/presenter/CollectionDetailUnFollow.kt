/*
 * Returns the message response it is given unchanged, usable as a function of that type.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object CollectionDetailUnFollow : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(data: ResponseData<MessageData>): ResponseData<MessageData> {
        return data
    }
}

/*
 * Identity function object: invoke returns the very ResponseData<MessageData> it is given,
 * unchanged and unchecked.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object BlockUserResponse : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> = it
}

/*
 * Passes a ResponseData<MessageData> straight through; invoke neither inspects nor modifies the
 * object it returns.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteResponse : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> = it
}

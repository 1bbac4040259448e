/*
 * Hands back the delete response exactly as received; the same object is returned, not a copy.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TimelinePresenterDelete1 : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> {
        return it
    }
}

/*
 * Returns the given message response as is, without reading or changing its data.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

object TimelinePresenterCollectionDelete2 : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> {
        return it
    }
}

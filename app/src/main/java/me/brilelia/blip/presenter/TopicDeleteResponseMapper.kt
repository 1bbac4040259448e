/*
 * Maps a MessageData response to itself, returning the exact instance given, so nothing in the
 * response changes.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object TopicDeleteResponseMapper : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(response: ResponseData<MessageData>): ResponseData<MessageData> {
        return response
    }
}

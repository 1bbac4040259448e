/*
 * Returns the MessageData response it is given as the same instance, so callers get back exactly
 * what they passed.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object UnFollowResponseMapper : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(response: ResponseData<MessageData>): ResponseData<MessageData> {
        return response
    }
}

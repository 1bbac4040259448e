/*
 * Typed identity over MessageData responses, returning the same instance that was passed in.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

private object DeleteResponse : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(response: ResponseData<MessageData>): ResponseData<MessageData> = response
}

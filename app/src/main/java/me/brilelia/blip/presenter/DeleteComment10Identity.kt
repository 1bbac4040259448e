/*
 * Pass-through mapper for message responses: returns the received response object exactly as it
 * came in.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteComment10Identity : Function1<ResponseData<MessageData>, ResponseData<MessageData>> {
    override fun invoke(response: ResponseData<MessageData>) = response
}

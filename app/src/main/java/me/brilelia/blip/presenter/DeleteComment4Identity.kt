/*
 * Returns the given message response untouched, working as a mapping function that leaves its
 * input as is.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteComment4Identity : Function1<ResponseData<MessageData>, ResponseData<MessageData>> {
    override fun invoke(response: ResponseData<MessageData>) = response
}

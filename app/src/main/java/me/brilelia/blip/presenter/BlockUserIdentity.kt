/*
 * Returns the given message response unchanged, for use wherever a response mapping function is
 * required.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object BlockUserIdentity : Function1<ResponseData<MessageData>, ResponseData<MessageData>> {
    override fun invoke(response: ResponseData<MessageData>) = response
}

/*
 * Returns its message response argument unchanged, acting as a no-op response mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object DeleteIdentity : Function1<ResponseData<MessageData>, ResponseData<MessageData>> {
    override fun invoke(response: ResponseData<MessageData>) = response
}

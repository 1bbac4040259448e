/*
 * Singleton function returning the message response it receives as the same, unaltered instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object UploadPatchIdentity : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(data: ResponseData<MessageData>) = data
}

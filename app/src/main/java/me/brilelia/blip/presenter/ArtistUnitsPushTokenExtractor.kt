/*
 * Unwraps a message response, returning only its data field and dropping the wrapper.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object ArtistUnitsPushTokenExtractor : (ResponseData<MessageData>) -> MessageData {
    override fun invoke(it: ResponseData<MessageData>) = it.data
}

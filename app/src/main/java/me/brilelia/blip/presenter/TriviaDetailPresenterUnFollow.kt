/*
 * Passes a message response through unchanged, as an identity function over that response type.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object TriviaDetailPresenterUnFollow : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>) = it
}

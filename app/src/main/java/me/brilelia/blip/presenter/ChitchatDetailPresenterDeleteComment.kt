/*
 * Returns the given message response unchanged, so any value mapped through it stays exactly as it
 * was.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData

internal object ChitchatDetailPresenterDeleteComment : (ResponseData<MessageData>) -> ResponseData<MessageData> {
    override fun invoke(it: ResponseData<MessageData>): ResponseData<MessageData> {
        return it
    }
}

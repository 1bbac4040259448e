/*
 * Passes a chitchat response through as is, for places that expect a mapping function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ResponseData

internal object ChitchatResponseIdentity : (ResponseData<ChitchatData>) -> ResponseData<ChitchatData> {
    override fun invoke(it: ResponseData<ChitchatData>) = it
}

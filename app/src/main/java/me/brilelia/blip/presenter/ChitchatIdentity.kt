/*
 * Returns the chitchat response exactly as received, serving as a mapping function that changes
 * nothing.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ResponseData

internal object ChitchatIdentity : Function1<ResponseData<ChitchatData>, ResponseData<ChitchatData>> {
    override fun invoke(response: ResponseData<ChitchatData>) = response
}

/*
 * Singleton function that returns the chitchat response it receives as the same instance, with
 * nothing altered.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ResponseData

internal object ChitchatIdHashIdentity : (ResponseData<ChitchatData>) -> ResponseData<ChitchatData> {
    override fun invoke(data: ResponseData<ChitchatData>) = data
}

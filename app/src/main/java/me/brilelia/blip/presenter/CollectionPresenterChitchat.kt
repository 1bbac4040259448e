/*
 * Hands a chitchat response straight back, as a singleton function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterChitchat : Function1<ResponseData<ChitchatData>, ResponseData<ChitchatData>> {
    override fun invoke(it: ResponseData<ChitchatData>): ResponseData<ChitchatData> {
        // Returns the very instance passed in; nothing is copied or checked.
        return it
    }
}

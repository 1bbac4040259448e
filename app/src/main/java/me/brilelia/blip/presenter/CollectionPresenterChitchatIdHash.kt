/*
 * Maps a chitchat response onto itself, held in a separate singleton object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterChitchatIdHash : Function1<ResponseData<ChitchatData>, ResponseData<ChitchatData>> {
    override fun invoke(it: ResponseData<ChitchatData>): ResponseData<ChitchatData> {
        // The argument itself comes back, with its data and fields untouched.
        return it
    }
}

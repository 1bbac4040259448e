/*
 * Passes a chitchat response through unchanged, as a singleton function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ResponseData

/**
 * 응답 data 를 그대로 반환한다.
 */
internal object ChitchatIdentity : (ResponseData<ChitchatData>) -> ResponseData<ChitchatData> {
    /**
     * Returns the same reference it receives.
     */
    override fun invoke(it: ResponseData<ChitchatData>) = it
}

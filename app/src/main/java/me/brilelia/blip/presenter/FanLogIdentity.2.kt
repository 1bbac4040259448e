/*
 * Passes a single fan-log response through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

/**
 * FanLogData 관련 Identity.
 */
internal object FanLogIdentity : (ResponseData<FanLogData>) -> ResponseData<FanLogData> {
    /**
     * Returns the same reference it receives.
     */
    override fun invoke(it: ResponseData<FanLogData>) = it
}

/*
 * Passes a response holding a fan-log list through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.ResponseData

/**
 * FanLogData ArrayList 와 사용되는 Identity
 */
internal object FanLogInitIdentity : (ResponseData<ArrayList<FanLogData>>) -> ResponseData<ArrayList<FanLogData>> {
    /**
     * Returns the same reference it receives, not a copy.
     */
    override fun invoke(it: ResponseData<ArrayList<FanLogData>>) = it
}

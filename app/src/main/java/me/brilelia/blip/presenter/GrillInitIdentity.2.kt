/*
 * Passes a single grill response through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.ResponseData

/**
 * GrillData 응답을 그대로 반환하는 Identity
 */
internal object GrillInitIdentity : (ResponseData<GrillData>) -> ResponseData<GrillData> {
    /**
     * Returns the same reference it receives.
     */
    override fun invoke(it: ResponseData<GrillData>) = it
}

/*
 * Passes a response holding a grill list through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.ResponseData

/**
 * GrillData List 응답을 그대로 반환하는 Identity
 */
internal object GrillListIdentity : (ResponseData<ArrayList<GrillData>>) -> ResponseData<ArrayList<GrillData>> {
    /**
     * Returns the same reference it receives, not a copy.
     */
    override fun invoke(it: ResponseData<ArrayList<GrillData>>) = it
}

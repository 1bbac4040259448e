/*
 * Passes a grill response through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.ResponseData

internal object CollectionPresenterGrill : Function1<ResponseData<GrillData>, ResponseData<GrillData>> {
    override fun invoke(it: ResponseData<GrillData>): ResponseData<GrillData> {
        // Returns its argument with no copy or check.
        return it
    }
}

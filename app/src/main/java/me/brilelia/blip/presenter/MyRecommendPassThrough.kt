/*
 * Returns its recommendation response argument as is; the object is a stateless singleton, so one
 * instance serves every call.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ResponseData

internal object MyRecommendPassThrough : (ResponseData<ArrayList<RecommendFanLog>>) -> ResponseData<ArrayList<RecommendFanLog>> {
    override fun invoke(input: ResponseData<ArrayList<RecommendFanLog>>): ResponseData<ArrayList<RecommendFanLog>> {
        return input
    }
}

/*
 * Unwraps a recommendation response into its list by reading the data property, so the
 * ResponseData wrapper around it is dropped.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ResponseData

internal object MyRecommendationExtractor : (ResponseData<ArrayList<RecommendFanLog>>) -> ArrayList<RecommendFanLog> {
    override fun invoke(input: ResponseData<ArrayList<RecommendFanLog>>): ArrayList<RecommendFanLog> {
        return input.data
    }
}

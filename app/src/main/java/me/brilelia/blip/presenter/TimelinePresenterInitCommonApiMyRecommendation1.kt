/*
 * Returns just the list of recommendations carried in the response's data, the same list object
 * rather than a copy.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ResponseData

object TimelinePresenterInitCommonApiMyRecommendation1 : (ResponseData<ArrayList<RecommendFanLog>>) -> ArrayList<RecommendFanLog> {
    override fun invoke(it: ResponseData<ArrayList<RecommendFanLog>>): ArrayList<RecommendFanLog> {
        return it.data
    }
}

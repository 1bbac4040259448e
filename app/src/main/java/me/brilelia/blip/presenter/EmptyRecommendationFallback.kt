/*
 * Turns any Throwable into a new empty list of recommendations and discards the error itself.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RecommendFanLog

internal object EmptyRecommendationFallback : (Throwable) -> ArrayList<RecommendFanLog> {
    override fun invoke(input: Throwable): ArrayList<RecommendFanLog> {
        return arrayListOf()
    }
}

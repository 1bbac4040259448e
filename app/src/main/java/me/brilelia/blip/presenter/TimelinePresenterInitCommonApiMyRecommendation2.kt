/*
 * On any error, yields a fresh empty recommendation list, so a failure looks like having no
 * recommendations.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.RecommendFanLog

object TimelinePresenterInitCommonApiMyRecommendation2 : (Throwable) -> ArrayList<RecommendFanLog> {
    override fun invoke(it :Throwable ): ArrayList<RecommendFanLog> {
        return arrayListOf()
    }
}

/*
 * Identity function for a topics response, kept in its own singleton.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

internal object CollectionPresenterTopicIdHash : Function1<ResponseData<TopicsData>, ResponseData<TopicsData>> {
    override fun invoke(it: ResponseData<TopicsData>): ResponseData<TopicsData> {
        // Returns the same response it receives.
        return it
    }
}

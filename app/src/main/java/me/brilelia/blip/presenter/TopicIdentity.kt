/*
 * Singleton function that returns the topics response it is given, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

internal object TopicIdentity : (ResponseData<TopicsData>) -> ResponseData<TopicsData> {
    override fun invoke(data: ResponseData<TopicsData>) = data
}

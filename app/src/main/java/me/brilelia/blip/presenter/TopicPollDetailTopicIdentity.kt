/*
 * A stateless singleton function that returns a topics response exactly as passed in.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

internal object TopicPollDetailTopicIdentity :
    (ResponseData<TopicsData>) -> ResponseData<TopicsData> {

    override fun invoke(data: ResponseData<TopicsData>) = data
}

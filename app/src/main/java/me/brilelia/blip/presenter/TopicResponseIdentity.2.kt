/*
 * Singleton function object returning the received ResponseData<TopicsData>, so callers get back
 * the same instance.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

internal object TopicResponseIdentity : (ResponseData<TopicsData>) -> ResponseData<TopicsData> {
    override fun invoke(it: ResponseData<TopicsData>): ResponseData<TopicsData> = it
}

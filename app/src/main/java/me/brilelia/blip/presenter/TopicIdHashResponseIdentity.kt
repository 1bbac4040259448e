/*
 * Returns a topics response unchanged. It does the same as TopicResponseIdentity but is kept as
 * its own object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

object TopicIdHashResponseIdentity : (ResponseData<TopicsData>) -> ResponseData<TopicsData> {
    override fun invoke(it: ResponseData<TopicsData>): ResponseData<TopicsData> = it
}

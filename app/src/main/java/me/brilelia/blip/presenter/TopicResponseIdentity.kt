/*
 * Returns a topics response unchanged. No mapping or error handling is done here.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

object TopicResponseIdentity : (ResponseData<TopicsData>) -> ResponseData<TopicsData> {
    override fun invoke(it: ResponseData<TopicsData>): ResponseData<TopicsData> = it
}

/*
 * Function object that returns the given topics response itself, with no change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

object TopicIdHashIdentity : (ResponseData<TopicsData>) -> ResponseData<TopicsData> {
    override fun invoke(it: ResponseData<TopicsData>) = it
}

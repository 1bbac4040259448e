/*
 * Function object that returns the given topics response itself, unchanged, as a mapping step.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

object TopicIdentity : (ResponseData<TopicsData>) -> ResponseData<TopicsData> {
    override fun invoke(it: ResponseData<TopicsData>) = it
}

/*
 * A single shared function object that passes the given topics response straight back unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TopicsData

internal object TopicResponseIdentity: (ResponseData<TopicsData>) -> ResponseData<TopicsData> {
    override fun invoke(it: ResponseData<TopicsData>) = it
}

/*
 * Forwards the result of an A-or-B selection to the presenter, paired with the id this callback
 * was built with.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.TopicAOrBResultData

internal class TopicAOrBSelectCallback(
    private val fragment: SearchTimeLineFragment,
    private val id: Long,
): Function1<TopicAOrBResultData, Unit> {

    override fun invoke(response: TopicAOrBResultData) {
        fragment.presenter.setTotalContentTopicAorBSelect(
            id, response.result
        )
    }
}

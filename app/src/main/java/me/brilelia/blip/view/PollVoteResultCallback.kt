/*
 * Copies a poll vote result into the search timeline item at the stored position, then redraws
 * only that adapter row, even if the item has no topicPoll.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.TopicPollResultData

internal class PollVoteResultCallback(
    private val fragment: SearchTimeLineFragment,
    private val position: Int,
): Function1<TopicPollResultData, Unit> {

    override fun invoke(it: TopicPollResultData) {
        val contents = fragment.presenter.contentsList[position]
        contents.topicPoll?.result = it.result
        fragment.newAdapter.notifyItemChanged(position)
    }
}

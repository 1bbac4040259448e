package me.brilelia.blip.view

import me.brilelia.blip.model.TopicPollResultData

/**
 *  투표 결과를 받는 Functor, 단순히
 *  수신결과로 받은 List의 해당 index의 항목을 업데이트한다.
 */
class PollVoteHandler(
    private val fragment: TimelineListFragment,
    private val position: Int
): Function1<TopicPollResultData?, Unit> {
    /**
     * position must still lie within contentsList, or the lookup throws. A null
     * topicPoll skips the update, but the row is still redrawn.
     */
    override fun invoke(pollResult: TopicPollResultData?) { pollResult ?: return
        fragment.presenter.contentsList[position].topicPoll?.result = pollResult.result
        fragment.newAdapter.notifyItemChanged(position)
    }
}

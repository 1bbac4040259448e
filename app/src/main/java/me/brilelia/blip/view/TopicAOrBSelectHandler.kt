package me.brilelia.blip.view

import me.brilelia.blip.model.TopicAOrBResultData

/**
 *  A/B 선택 결과를 받는 Functor, 수신결과를
 *  해당 id의 항목에 반영한다.
 */
class TopicAOrBSelectHandler(
    private val fragment: TimelineListFragment,
    private val id: Long
): Function1<TopicAOrBResultData?, Unit> {
    /**
     * Applied by id rather than list position, so shifts in the list after the request do not
     * matter.
     */
    override fun invoke(tmpResult: TopicAOrBResultData?) { tmpResult ?: return
        fragment.presenter.setTotalContentTopicAorBSelect(id, tmpResult.result)
    }
}

/*
 * Fetches single items of each artist content type and gives them to the view through the callback
 * with the same stem. Topic, collection and chitchat can be fetched either by numeric id or by
 * hash string. Each of these two forms has its own callback, so the view knows which kind of
 * lookup answered. Unlike the alarm contract, trivia here needs only unitId and triviaPlanId, and
 * no callback carries a type string.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface ArtistContract {

  interface View : BaseContract.View {

    fun scheduleNext(simpleData: ScheduleData)
    fun triviaNext(simpleData: TriviaData)
    fun radarNext(simpleData: RadarsData)
    fun topicNext(normalData: TopicsData)
    /**
     * Answers topicIdHash only; a lookup by numeric id goes to topicNext, even though both return
     * TopicsData.
     */
    fun topicIdHashNext(normalData: TopicsData)
    fun collectionNext(normalData: CollectionsData)
    fun collectionIdHashNext(normalData: CollectionsData)
    fun grillNext(normalData: GrillData)
    fun chitchatNext(normalData: ChitchatData)
    fun chitchatIdHashNext(normalData: ChitchatData)
    fun fanLogNext(simpleData: FanLogData)
    fun noticeNext(noticeData: NoticesData)

  }

  interface Presenter : BaseContract.Presenter {

    fun schedule(unitId: Int, schedulePlanId: Long)
    fun trivia(unitId: Int, triviaPlanId: Long)
    fun radar(unitId: Int, radarPlanId: Long)
    fun topic(unitId: Int, topicId: Long)
    /**
     * The item is found by a hash string rather than a Long id, and the answer goes to
     * topicIdHashNext.
     */
    fun topicIdHash(unitId: Int, topicIdHash: String)
    fun collection(unitId: Int, collectionId: Long)
    fun collectionIdHash(unitId: Int, collectionIdHash: String)
    fun grill(unitId: Int, normalId: Long)
    fun chitchat(unitId: Int, chitchatId: Long)
    fun chitchatIdHash(unitId: Int, chitchatIdHash: String)
    fun fanLog(unitId: Int, fanLogId: Long)
    fun notice(noticeId: Long)

  }

}

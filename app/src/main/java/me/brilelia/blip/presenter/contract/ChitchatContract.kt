/*
 * Drives a paged chitchat feed and the item lookups that can be reached from it. chitchatsNew
 * takes an isScroll flag that comes back with the first page. Later pages come by url through
 * chitchatsNewLoadMore. Translation takes a type and a list position, and both come back, so the
 * translated text can be placed on the right row. The single-item lookups follow the artist
 * contract: hash and id forms of topic, collection and chitchat have separate callbacks. grill
 * also has an overload that adds a position.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface ChitchatContract {

  interface View : BaseContract.View {

    /**
     * isScroll comes back here only; chitchatsNewLoadMoreNext has no such flag.
     */
    fun chitchatsNewNext(dataList: ArrayList<ChitchatData>, paging: Paging, isScroll: Boolean)
    fun chitchatsNewLoadMoreNext(dataList: ArrayList<ChitchatData>, paging: Paging)

    fun contentMarkNext(res: ContentMarkData, bloodId: Long)
    /**
     * type and position come back unchanged from contentTranslate, so the result can be written to
     * the row it came from.
     */
    fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, type: String, position: Int)
    fun scheduleNext(simpleData: ScheduleData)
    fun triviaNext(simpleData: TriviaData)
    fun radarNext(simpleData: RadarsData)
    fun topicNext(normalData: TopicsData)
    fun topicIdHashNext(normalData: TopicsData)
    fun collectionNext(normalData: CollectionsData)
    fun collectionIdHashNext(normalData: CollectionsData)
    fun grillNext(normalData: GrillData)
    /**
     * This overload answers the grill request that takes a position, and it gets that position
     * back. The one-argument form answers the request without a position.
     */
    fun grillNext(normalData: GrillData, position: Int)
    fun chitchatNext(normalData: ChitchatData)
    fun chitchatIdHashNext(normalData: ChitchatData)
    fun fanLogNext(simpleData: FanLogData)
    fun noticeNext(noticeData: NoticesData)

  }

  interface Presenter : BaseContract.Presenter {

    fun chitchatsNew(unitId: Int, isScroll: Boolean)
    fun chitchatsNewLoadMore(url: String)

    fun contentMark(unitId: Int, bloodId: Long)
    fun contentMarkCancel(unitId: Int, bloodId: Long)
    /**
     * namespace, type and position are separate from the TranslationReq. Only type and position
     * come back, together with a langCode.
     */
    fun contentTranslate(namespace: Int, req: TranslationReq, type: String, position: Int)

    fun schedule(unitId: Int, schedulePlanId: Long)
    fun trivia(unitId: Int, triviaPlanId: Long)
    fun radar(unitId: Int, radarPlanId: Long)
    fun topic(unitId: Int, topicId: Long)
    fun topicIdHash(unitId: Int, topicIdHash: String)
    fun collection(unitId: Int, collectionId: Long)
    fun collectionIdHash(unitId: Int, collectionIdHash: String)
    fun grill(unitId: Int, normalId: Long)
    /**
     * The position argument is returned through the two-argument grillNext.
     */
    fun grill(unitId: Int, normalId: Long, position: Int)
    fun chitchat(unitId: Int, chitchatId: Long)
    fun chitchatIdHash(unitId: Int, chitchatIdHash: String)
    fun fanLog(unitId: Int, fanLogId: Long)
    fun notice(noticeId: Long)

  }

}

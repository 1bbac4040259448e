/*
 * Defines the presenter and view interfaces for a screen that loads a notice and the items it can
 * link to: schedules, grills, chitchats, topics, collections, radars, fan logs, trivia and
 * translated detail text. Each Presenter request has a View callback with the same name plus a
 * Next suffix that takes the loaded model, so noticeInit pairs with noticeInitNext and
 * contentTranslateDetail with contentTranslateDetailNext. Both interfaces extend the matching
 * BaseContract types, which hold whatever shared presenter and view members the app defines.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface NoticeDetailContract {
    interface Presenter: BaseContract.Presenter {
        /**
         * noticeInit and notice share a signature and both answer with NoticesData, but through
         * separate callbacks, so a view can handle the two loads apart.
         */
        fun noticeInit(noticeId: Long)
        fun notice(noticeId: Long)
        fun schedule(unitId: Int, scheduleId: Long)
        fun grill(unitId: Int, grillId: Long)
        fun chitchat(unitId: Int, chitchatId: Long)
        fun topic(unitId: Int, topicId: Long)
        /**
         * Lookups by hash take a String in place of the Long id and answer through their own
         * IdHash callbacks, yet with the same model types as the id versions.
         */
        fun topicIdHash(unitId: Int, topicIdHash: String)
        fun collection(unitId: Int, collectionId: Long)
        fun collectionIdHash(unitId: Int, collectionIdHash: String)
        fun chitchatIdHash(unitId: Int, chitchatIdHash: String)
        fun radar(unitId: Int, radarId: Long)
        fun fanLog(unitId: Int, fanLogId: Long)
        fun trivia(unitId: Int, triviaId: Long)
        fun contentTranslateDetail(lang: Int, req: TranslationDetailReq)
    }

    interface View: BaseContract.View {
        fun noticeInitNext(data: NoticesData)
        fun noticeNext(data: NoticesData)
        fun scheduleNext(data: ScheduleData)
        fun grillNext(data: GrillData)
        fun chitchatNext(data: ChitchatData)
        fun topicNext(data: TopicsData)
        fun radarNext(data: RadarsData)
        fun topicIdHashNext(data: TopicsData)
        fun collectionNext(data: CollectionsData)
        fun collectionIdHashNext(data: CollectionsData)
        fun chitchatIdHashNext(data: ChitchatData)
        fun fanLogNext(data: FanLogData)
        fun triviaNext(data: TriviaData)
        fun contentTranslateDetailNext(list: ArrayList<String>)
    }
}

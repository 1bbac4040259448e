/*
 * Declares the view and presenter interfaces for a screen of the day's content for a unit. The
 * presenter loads today's list, then single items of several kinds by numeric id: notice,
 * schedule, chitchat, grill, trivia, collection, radar, topic and fan log. Chitchat, collection
 * and topic can also be loaded by an idHash string. Each request has its own View callback with a
 * nullable payload, except contentTranslate. That call passes type, parentPosition and itemCount
 * through to contentTranslateNext, so the view can place the text among items of mixed kinds.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface TodayContractV2 {

    interface View : BaseContract.View {
        fun todayNext(dataList: ArrayList<Today>?)
        fun noticeNext(data: NoticesData?)
        fun scheduleNext(data: ScheduleData?)
        fun schedulesNext(dataList: ArrayList<ScheduleData>?)
        fun goodsNext(dataList: ArrayList<GoodsData>?)
        fun chitchatNext(data: ChitchatData?)
        /**
         * Loading by idHash reports through its own callback rather than chitchatNext. The same
         * holds for collection and topic, so a view can treat the two lookups differently.
         */
        fun chitchatIdHashNext(data: ChitchatData?)
        fun grillNext(data: GrillData?)
        fun triviaNext(data: TriviaData?)
        fun collectionNext(data: CollectionsData?)
        fun collectionIdHashNext(data: CollectionsData?)
        fun radarNext(data: RadarsData?)
        /**
         * type, parentPosition and itemCount are echoed from contentTranslate so the translation
         * can be placed in the right section and rows.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>?, langCode: String, type: String, parentPosition: Int, itemCount: Int)
        fun topicNext(data: TopicsData?)
        fun topicIdHashNext(data: TopicsData?)
        fun fanLogNext(data: FanLogData?)
    }

    interface Presenter : BaseContract.Presenter {
        fun today(unitId: Int)
        fun notice(noticeId: Long)
        fun schedule(unitId: Int, scheduleId: Long)
        /**
         * isApiFirst is not passed on to schedulesNext, so the view cannot tell from the callback
         * which way the call was made.
         */
        fun schedules(unitId: Int, startTime: String, endTime: String, isApiFirst: Boolean)
        fun goods(unitId: Int)
        fun chitchat(unitId: Int, chitchatId: Long)
        fun chitchatIdHash(unitId: Int, idHash: String)
        fun grill(unitId: Int, grillId: Long)
        fun trivia(unitId: Int, triviaId: Long)
        fun collection(unitId: Int, collectionId: Long)
        fun collectionIdHash(unitId: Int, idHash: String)
        fun radar(unitId: Int, contentId: Long)
        fun contentTranslate(namespace: Int, req: TranslationReq, type: String, parentPosition: Int, itemCount: Int)
        fun topic(unitId: Int, topicId: Long)
        fun topicIdHash(unitId: Int, idHash: String)
        fun fanLog(unitId: Int, contentId: Long)
    }
}

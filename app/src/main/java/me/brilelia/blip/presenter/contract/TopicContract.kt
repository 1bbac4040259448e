/*
 * Declares the View and Presenter halves for a topic feed. The feed has top and new lists with
 * load-more by url, views, likes and marks tagged with a type string, and single-item fetches by
 * id or id hash for several content kinds. Translation results come back with a type and position.
 * Presenter functions return Unit; results arrive through View functions that get back identifiers
 * given in the request.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface TopicContract {
    interface View: BaseContract.View {
        /**
         * Both the top and the new lists come with a non-null Paging. By contrast, the reply
         * paging in the detail contracts may be null.
         */
        fun topicsTopNext(dataList: ArrayList<TopicsData>, paging: Paging)
        fun topicsTopLoadMoreNext(dataList: ArrayList<TopicsData>, paging: Paging)

        /**
         * The isScroll flag given to topicsNew is handed back here. The load-more callback has no
         * such flag.
         */
        fun topicsNewNext(dataList: ArrayList<TopicsData>, paging: Paging, isScroll: Boolean)
        fun topicsNewLoadMoreNext(dataList: ArrayList<TopicsData>, paging: Paging)

        /**
         * The type string given to contentView, contentLike and contentMark returns with the
         * topicId. A single view can then tell which kind of content each result belongs to.
         */
        fun contentViewNext(data: ContentViewData, topicId: Long, type: String)

        fun contentLikeNext(data: ContentLikeData, topicId: Long, type: String)
        fun contentMarkNext(data: ContentMarkData, topicId: Long, type: String)

        fun topicNext(data: TopicsData)
        /**
         * Returns the same TopicsData as topicNext; only the request key differs, a Long id
         * against a String idHash.
         */
        fun topicIdHashNext(data: TopicsData)

        /**
         * Each content kind has its own fetch and its own data type. Collection and chitchat also
         * have id-hash variants.
         */
        fun grillNext(data: GrillData)
        fun radarNext(data: RadarsData)
        fun triviaNext(data: TriviaData)
        fun chitchatNext(data: ChitchatData)
        fun scheduleNext(data: ScheduleData)
        fun noticeNext(data: NoticesData)
        fun collectionNext(data: CollectionsData)
        fun fanLogNext(data: FanLogData)
        fun collectionIdHashNext(data: CollectionsData)
        fun chitchatIdHashNext(data: ChitchatData)

        /**
         * The type and position given to contentTranslate come back with the translated texts and
         * the langCode.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, type: String, position: Int)
    }
    interface Presenter : BaseContract.Presenter {
        /**
         * artistIdList narrows the list. topicsNew also takes a list of type ints and a
         * TopicOrderFilter.
         */
        fun topicsTop(unitId: Int, artistIdList: ArrayList<Int>)
        /**
         * Load-more requests take only a url, with no unit or artist arguments.
         */
        fun topicsTopLoadMore(url: String)

        fun topicsNew(unitId: Int, artistIdList: ArrayList<Int>, type: ArrayList<Int>, filter: TopicOrderFilter, isScroll: Boolean)
        fun topicsNewLoadMore(url: String)

        fun contentView(unitId: Int, id: Long, type: String)

        fun contentLike(unitId: Int, topicId: Long, type: String)
        fun contentLikeCancel(unitId: Int, topicId: Long, type: String)

        fun contentMark(unitId: Int, topicId: Long, type: String)
        fun contentMarkCancel(unitId: Int, topicId: Long, type: String)

        fun topic(unitId: Int, topicId: Long)
        fun topicIdHash(unitId: Int, idHash: String)

        fun grill(unitId: Int, grillId: Long)
        fun radar(unitId: Int, radarId: Long)
        fun trivia(unitId: Int, triviaId: Long)
        fun chitchat(unitId: Int, chitchatId: Long)
        fun schedule(unitId: Int, scheduleId: Long)
        /**
         * notice is the only fetch here that takes no unitId.
         */
        fun notice(noticeId: Long)
        fun collection(unitId: Int, collectionId: Long)
        fun fanLog(unitId: Int, fanLogId: Long)
        fun collectionIdHash(unitId: Int, idHash: String)
        fun chitchatIdHash(unitId: Int, idHash: String)

        fun contentTranslate(namespace: Int, translationReq: TranslationReq, type: String, position: Int)
    }
}

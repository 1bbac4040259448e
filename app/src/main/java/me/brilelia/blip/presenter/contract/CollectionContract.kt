/*
 * Declares the presenter requests and view callbacks for a collection feed. It covers loading and
 * paging the feed with artist, tag and order filters; liking, marking and viewing items;
 * translating text; and fetching single items of several kinds by numeric id or by idHash. Each
 * feed callback takes a Paging with its list. The like, mark and view callbacks take the
 * collectionId next to the returned data.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionOrderFilter
import me.brilelia.blip.model.CollectionType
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
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface CollectionContract {

    interface Presenter : BaseContract.Presenter {

        fun collectionsNew(unitId: Int, artistIdList: ArrayList<Int>, collectionTagIdList: ArrayList<Int>, collectionOrderFilter: CollectionOrderFilter, isScroll: Boolean)

        /**
         * Takes the same filters as collectionsNew plus an Int type. The View declares no callback
         * named after this request.
         */
        fun collectionsNewTip(unitId: Int, artistIdList: ArrayList<Int>, collectionTagIdList: ArrayList<Int>, collectionOrderFilter: CollectionOrderFilter, type: Int, isScroll: Boolean)

        /**
         * Takes a url instead of filter arguments. Its callback, collectionsNewLoadMoreNext, has
         * no isScroll parameter.
         */
        fun collectionsNewLoadMore(url: String)

        fun collectionsTop(unitId: Int, artistIdList: ArrayList<Int>)

        fun contentLike(unitId: Int, collectionId: Long)

        /**
         * Neither cancel request has a callback of its own. The View declares only contentLikeNext
         * and contentMarkNext, each taking the data plus the collectionId.
         */
        fun contentLikeCancel(unitId: Int, collectionId: Long)

        fun contentMark(unitId: Int, collectionId: Long)

        fun contentMarkCancel(unitId: Int, collectionId: Long)

        fun contentView(unitId: Int, collectionId: Long)

        /**
         * The type and position given here are also parameters of contentTranslateNext, next to a
         * langCode that this request does not take.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq, type: String, position: Int)

        fun collectionsTags(unitId: Int, artistIdList: ArrayList<Int>)

        fun topic(unitId: Int, topicId: Long)

        /**
         * Looks a topic up by an idHash string instead of a numeric topicId. Chitchat and
         * collection have the same pair of id and idHash requests, each pair with two separate
         * callbacks.
         */
        fun topicIdHash(unitId: Int, idHash: String)

        fun fanLog(unitId: Int, contentId: Long)

        fun trivia(unitId: Int, triviaId: Long)

        fun schedule(unitId: Int, scheduleId: Long)

        fun grill(unitId: Int, grillId: Long)

        fun chitchat(unitId: Int, chitchatId: Long)

        fun chitchatIdHash(unitId: Int, idHash: String)

        fun collection(unitId: Int, collectionId: Long)

        fun collectionIdHash(unitId: Int, idHash: String)

        fun notice(noticeId: Long)

        fun radar(unitId: Int, contentId: Long)
    }

    interface View : BaseContract.View {

        /**
         * Takes the same isScroll flag as the collectionsNew request, which collectionsTopNext and
         * the load-more callback lack.
         */
        fun collectionsNewNext(dataList: ArrayList<CollectionsData>, paging: Paging, isScroll: Boolean)

        fun collectionsNewLoadMoreNext(dataList: ArrayList<CollectionsData>, paging: Paging)

        fun collectionsTopNext(dataList: ArrayList<CollectionsData>, paging: Paging)

        fun contentLikeNext(data: ContentLikeData, collectionId: Long)

        fun contentMarkNext(data: ContentMarkData, collectionId: Long)

        fun contentViewNext(data: ContentViewData, collectionId: Long)

        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, type: String, position: Int)

        fun collectionsTagsNext(dataList: ArrayList<CollectionType>)

        fun topicNext(data: TopicsData)

        fun topicIdHashNext(data: TopicsData)

        fun fanLogNext(data: FanLogData)

        fun triviaNext(data: TriviaData)

        fun scheduleNext(data: ScheduleData)

        fun grillNext(data: GrillData)

        fun chitchatNext(data: ChitchatData)

        fun chitchatIdHashNext(data: ChitchatData)

        fun collectionNext(data: CollectionsData)

        fun collectionIdHashNext(data: CollectionsData)

        fun noticeNext(data: NoticesData)

        fun radarNext(data: RadarsData)
    }
}

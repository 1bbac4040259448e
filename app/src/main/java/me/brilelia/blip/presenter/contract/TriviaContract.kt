/*
 * Declares the two halves of a trivia feed screen. Presenter takes requests keyed by unitId plus
 * an item id, an idHash, filter lists or a URL. View receives each result through a method ending
 * in Next, and the pairs line up by name, such as triviaNew with triviaNewNext or grill with
 * grillNext. Both halves extend BaseContract, so whatever that base demands of every view and
 * presenter applies here as well.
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

interface TriviaContract{

    /**
     * These callbacks receive loaded data, and every list result arrives with a Paging object
     * beside its items.
     */
    interface View : BaseContract.View {
        fun noticeNext(data : NoticesData)
        fun triviaNext(data : TriviaData)
        fun triviaTopNext(dataList : ArrayList<TriviaData>, paging: Paging)
        /**
         * The isScroll flag here has the same name and type as the last argument of
         * Presenter.triviaNew.
         */
        fun triviaNewNext(dataList : ArrayList<TriviaData>, paging: Paging, isScroll : Boolean)
        fun triviaNewLoadMoreNext(dataList : ArrayList<TriviaData>, paging: Paging)
        fun contentMarkNext(data : ContentMarkData, triviaId : Long)
        /**
         * Beyond the translated texts it carries langCode, type and position, the latter two
         * matching Presenter.contentTranslate's arguments, so a result can be placed without other
         * stored state.
         */
        fun contentTranslateNext(dataList : ArrayList<TranslationText>, langCode : String, type : String, position : Int)
        fun chitchatNext(data : ChitchatData)
        fun collectionNext(data : CollectionsData)
        fun topicNext(data : TopicsData)
        fun scheduleNext(data : ScheduleData)
        fun fanLogNext(data : FanLogData)
        fun radarNext(data : RadarsData)
        fun grillNext(data : GrillData)
        fun collectionIdHashNext(data : CollectionsData)
        fun chitchatIdHashNext(data : ChitchatData)
        fun topicIdHashNext(data : TopicsData)
    }

    interface Presenter : BaseContract.Presenter {
        fun notice(id : Long)
        fun trivia(unitId : Int, id : Long)
        /**
         * triviaTop filters by artist ids only, while triviaNew adds category strings, an orderBy
         * string and the isScroll flag.
         */
        fun triviaTop(unitId : Int, artistIdList : ArrayList<Int>)
        fun triviaNew(unitId : Int, artistIdList : ArrayList<Int>, category : ArrayList<String>, orderBy : String, isScroll : Boolean)
        /**
         * Continues a list from a URL string alone, with no unitId or filters.
         */
        fun triviaNewLoadMore(url : String)
        fun contentMark(unitId : Int, triviaId : Long)
        fun contentMarkCancel(unitId : Int, triviaId : Long)
        fun contentTranslate(unitId : Int, req : TranslationReq, type : String, position: Int)
        fun chitchat(unitId : Int, id : Long)
        fun collection(unitId : Int, id : Long)
        fun topic(unitId : Int, id : Long)
        fun schedule(unitId : Int, id : Long)
        fun fanLog(unitId : Int, id : Long)
        fun radar(unitId : Int, id : Long)
        fun grill(unitId : Int, id : Long)
        /**
         * These three look items up by a String idHash instead of a Long id, and each has an
         * IdHashNext callback of the same prefix in View.
         */
        fun collectionIdHash(unitId : Int, idHash : String)
        fun chitchatIdHash(unitId : Int, idHash : String)
        fun topicIdHash(unitId : Int, idHash : String)
    }

}

/*
 * Declares the two halves of a full trivia list filtered by unitId, artist ids, one category
 * string, orderBy, a numeric type and a userId. Lists come with Paging and continue through
 * triviaLoadMore, which takes only a URL.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.base.BaseContract

interface TriviaFullContract{

    interface View : BaseContract.View {
        fun triviaNext(dataList : ArrayList<TriviaData>, paging: Paging)
        fun triviaLoadMoreNext(dataList : ArrayList<TriviaData>, paging: Paging)
        /**
         * Like and mark results carry back triviaId and category, the same pair the presenter
         * calls take.
         */
        fun contentLikeNext(data : ContentLikeData, triviaId : Long, category : String)
        fun contentMarkNext(data : ContentMarkData, triviaId : Long, category : String)
    }

    interface Presenter : BaseContract.Presenter {
        fun trivia(unitId : Int, artistIdList : ArrayList<Int>, category : String, orderBy : String, type : Int, userId: String)
        fun triviaLoadMore(url : String)
        fun contentLike(unitId : Int, triviaId : Long, category : String)
        fun contentLikeCancel(unitId : Int, triviaId : Long, category : String)
        /**
         * contentDisLike has no matching cancel call in this contract.
         */
        fun contentDisLike(unitId : Int, triviaId : Long, category : String)
        fun contentMark(unitId : Int, triviaId : Long, category : String)
        fun contentMarkCancel(unitId : Int, triviaId : Long, category : String)

    }

}

/*
 * Declares the presenter and view for radar contents filtered by a keyword, typed Long here, with
 * paging by request URL and the same like, mark, view, share and translate actions as
 * RadarContract. Unlike RadarContract, contentTranslate takes only the language and the request,
 * while contentTranslateNext still expects a position string, and the Cancel requests again have
 * no callbacks of their own.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface RadarKeywordContract {
    interface Presenter: BaseContract.Presenter {
        fun radarKeywordContents(unitId: Int, keyword: Long)
        /**
         * radarKeywordContentsLoadMore takes a URL rather than the keyword, and its callback
         * receives RadarsData and Paging in the same shape as the first load.
         */
        fun radarKeywordContentsLoadMore(requestUrl: String)
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
        fun contentMark(unitId: Int, contentId: Long)
        fun contentMarkCancel(unitId: Int, contentId: Long)
        fun contentView(unitId: Int, contentId: Long)
        fun shareUrl(unitId: Int, type: Int, typeId: Long)
        fun contentTranslate(lang: Int, req: TranslationReq)
    }

    interface View : BaseContract.View {
        fun radarKeywordContentsNext(dataList: ArrayList<RadarsData>, pagingData: Paging)
        fun radarKeywordContentsLoadMoreNext(dataList: ArrayList<RadarsData>, pagingData: Paging)
        fun contentLikeNext(data: ContentLikeData, likeOn: Long)
        fun contentMarkNext(data: ContentMarkData, likeOn: Long)
        fun contentViewNext(data: ContentViewData, likeOn: Long)
        fun shareUrlNext(data: ShareData)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, position: String)
    }
}

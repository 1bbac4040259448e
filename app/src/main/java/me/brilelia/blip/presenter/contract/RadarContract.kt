/*
 * Declares the presenter and view for a radar content list: loading contents filtered by artist
 * and channel ids, paging by request URL, loading channels and popular items, and liking, marking,
 * viewing, sharing and translating single contents. Every request has a View callback with the
 * same name plus Next, except the two Cancel requests, which have none of their own. The like,
 * mark and view callbacks each take a likeOn Long next to the result.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RadarsPopularData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface RadarContract {
    interface Presenter: BaseContract.Presenter {
        /**
         * isScroll is passed in here and also appears on radarContentsNext, along with the Paging
         * data for the loaded list.
         */
        fun radarContents(unitId: Int, artistIds: ArrayList<Int>, channelIds: ArrayList<Int>, type: String, isScroll: Boolean)
        /**
         * Further pages are requested by a URL string rather than by filters, and the callback
         * receives RadarsData and Paging in the same shape as radarContentsNext.
         */
        fun radarContentsLoadMore(requestUrl: String)
        fun radarContentChannels(unitId: Int, cache: String)
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
        fun contentMark(unitId: Int, contentId: Long)
        fun contentMarkCancel(unitId: Int, contentId: Long)
        fun contentView(unitId: Int, contentId: Long)
        fun shareUrl(unitId: Int, type: Int, typeId: Long)
        fun radarContentsPopular(unitId: Int)
        /**
         * position and row are taken here and also appear on contentTranslateNext, which adds a
         * langCode string.
         */
        fun contentTranslate(lang: Int, req: TranslationReq, position: String, row: Int)
    }

    interface View: BaseContract.View {
        fun radarContentsNext(dataList: ArrayList<RadarsData>, pagingData: Paging, isScroll: Boolean)
        fun radarContentsLoadMoreNext(dataList: ArrayList<RadarsData>, pagingData: Paging)
        fun radarContentChannelsNext(dataList: ArrayList<ContentChannel>, where: String)
        fun contentLikeNext(data: ContentLikeData, likeOn: Long)
        fun contentMarkNext(data: ContentMarkData, likeOn: Long)
        fun contentViewNext(data: ContentViewData, likeOn: Long)
        fun shareUrlNext(data: ShareData)
        fun radarContentsPopularNext(data: RadarsPopularData)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, position: String, row: Int)
    }
}

/*
 * Loads popular radar contents and filtered radar contents, fetches share links, marks and unmarks
 * content, and translates. Translation results come back tagged with where and position parameters
 * so they can be placed in the view.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RadarsPopularData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface DailyTrendContract {
    interface Presenter : BaseContract.Presenter {
        fun radarContentsPopular(unitId: Int)
        /**
         * Artist and channel ids are passed as lists of Int. The result carries Paging next to the
         * RadarsData list.
         */
        fun radarContents(unitId: Int, artistIdList: ArrayList<Int>, channelIdList: ArrayList<Int>)
        fun shareUrl(unitId: Int, type: Int, contentId: Long)
        fun contentMark(unitId: Int, contentId: Long)
        fun contentMarkCancel(unitId: Int, contentId: Long)
        /**
         * where is a free-form String and position an Int. contentTranslateNext repeats both and
         * adds langCode, which the request does not pass.
         */
        fun contentTranslate(namespace: Int, req: TranslationReq, where: String, position: Int)
    }

    interface View : BaseContract.View {
        fun radarContentsPopularNext(data: RadarsPopularData)
        fun radarContentsNext(dataList: ArrayList<RadarsData>, paging: Paging)
        fun shareUrlNext(data: ShareData)
        /**
         * This is the only mark callback declared here. The view gets ContentMarkData and the
         * contentId but no flag telling a mark from a cancel.
         */
        fun contentMarkNext(data: ContentMarkData, contentId: Long)
        fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, where: String, position: Int)
    }
}

/*
 * Declares the view and presenter interfaces for searching schedules. The presenter runs a title
 * search, loads further pages by url, fetches today's entries for a unit and translates content.
 * Paging is non-null on both search callbacks.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface SearchScheduleContract {

    interface View : BaseContract.View {
        fun todayNext(dataList: ArrayList<Today>?)
        fun scheduleSearchNext(dataList: ArrayList<ScheduleData>?, paging: Paging)
        fun scheduleSearchLoadMoreNext(dataList: ArrayList<ScheduleData>?, paging: Paging)
        /**
         * parentPosition and itemCount are echoed from contentTranslate, so the view can place the
         * translated text in the right rows.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>?, langCode: String, parentPosition: Int, itemCount: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun today(unitId: Int)
        fun scheduleSearch(unitId: Int, title: String)
        /**
         * This takes the url of the next page, not the original search terms.
         */
        fun scheduleSearchLoadMore(url: String)
        fun contentTranslate(namespace: Int, req: TranslationReq, parentPosition: Int, itemCount: Int)
    }
}

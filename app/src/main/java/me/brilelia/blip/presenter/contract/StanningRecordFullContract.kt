/*
 * Declares the view and presenter interfaces for a full list of records. The presenter loads
 * records for a unit, or for one user, filtered by a list of type strings, and loads further pages
 * by url. The View gets the first page and later pages through separate callbacks.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.MyStanningRecordsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.view.base.BaseContract

interface StanningRecordFullContract {

    interface View : BaseContract.View {
        /**
         * isScroll is carried from stanningRecords or userStanningRecords through to this
         * callback. Both of those calls report here.
         */
        fun stanningRecordsNext(data: MyStanningRecordsData?, paging: Paging, isScroll: Boolean)
        fun stanningRecordsLoadMoreNext(data: MyStanningRecordsData?, paging: Paging)
    }

    interface Presenter : BaseContract.Presenter {
        fun stanningRecords(unitId: Int, type: ArrayList<String>, isScroll: Boolean)
        fun stanningRecordsLoadMore(url: String)
        fun userStanningRecords(unitId: Int, type: ArrayList<String>, isScroll: Boolean, userId: String)
    }
}

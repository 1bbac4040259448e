/*
 * Loads Exceed items for a unit with Paging, then further pages by url through a second callback.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.Paging
import me.brilelia.blip.view.base.BaseContract

interface ExceedFullContract {
    interface Presenter : BaseContract.Presenter {
        fun exceeds(unitId: Int)
        fun exceedsLoadMore(url: String)
    }

    interface View : BaseContract.View {
        fun exceedsNext(data: ArrayList<Exceed>, paging: Paging)
        /**
         * Receives pages fetched through exceedsLoadMore. The callback name is the one
         * implementations must override.
         */
        fun exceedsLoadMoreLoadMoreNext(data: ArrayList<Exceed>, paging: Paging)
    }
}

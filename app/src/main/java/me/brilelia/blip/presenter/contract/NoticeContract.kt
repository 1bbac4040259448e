/*
 * Declares a request for the first page of notices and another for later pages by URL. Each has
 * its own callback, which receives the notices and a Paging value.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.view.base.BaseContract

interface NoticeContract {

    interface Presenter : BaseContract.Presenter {
        fun notices()
        fun noticesLoadMore(url: String)
    }

    interface View : BaseContract.View {
        fun noticesNext(dataList: ArrayList<NoticesData>, paging: Paging)
        fun noticesLoadMoreNext(dataList: ArrayList<NoticesData>, paging: Paging)
    }
}

/*
 * Declares reporting a content and cancelling a mark on it; both callbacks take the contentId and
 * type next to the result, and contentMarkCancel answers through contentMarkNext.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.model.ReportsData
import me.brilelia.blip.view.base.BaseContract

interface ReportContract {
    interface Presenter: BaseContract.Presenter {
        fun reports(unitId: Int, type: String, contentId: Long, data: ReportReq)
        fun contentMarkCancel(unitId: Int, contentId: Long, type: String)
    }

    interface View: BaseContract.View {
        fun reportsNext(data: ReportsData, type: String, contentId: Long)
        fun contentMarkNext(data: ContentMarkData, contentId: Long, type: String)
    }
}

/*
 * Declares one request that reports a comment under a grill by unitId, grillId and commentId,
 * answered by reportCommentNext with a MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.view.base.BaseContract

interface ReportGrillCommentContract {
    interface Presenter: BaseContract.Presenter {
        fun reportComment(unitId: Int, grillId: Long, commentId: Long, data: ReportReq)
    }

    interface View: BaseContract.View {
        fun reportCommentNext(data: MessageData)
    }
}

/*
 * Declares one request that reports a comment by unitId, contentId and commentId plus a type
 * string, answered by reportCommentNext with a MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.view.base.BaseContract

interface ReportCommentContract {
    interface Presenter: BaseContract.Presenter {
        fun reportComment(unitId: Int, contentId: Long, commentId: Long, data: ReportReq, type: String)
    }

    interface View: BaseContract.View {
        fun reportCommentNext(data: MessageData)
    }
}

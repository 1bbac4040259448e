/*
 * Declares the View and Presenter halves for writing or editing a poll topic. It also loads unit
 * members. write and modify share TopicPollWriteReq; modify also needs the topicId.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.TopicPollWriteReq
import me.brilelia.blip.model.TopicResultData
import me.brilelia.blip.model.playbook.CompleteQuest
import me.brilelia.blip.view.base.BaseContract

interface TopicPollWriteContract {
    interface View: BaseContract.View {
        fun membersNext(dataList: ArrayList<Member>)

        /**
         * quest defaults to null, so a write can report back without a CompleteQuest.
         */
        fun writeNext(data: TopicResultData, quest: CompleteQuest? = null)
    }
    interface Presenter : BaseContract.Presenter {
        fun members(unitId: Int)
        fun write(unitId: Int, req: TopicPollWriteReq)
        fun modify(unitId: Int, topicId: Long, modifyReq: TopicPollWriteReq)
    }
}

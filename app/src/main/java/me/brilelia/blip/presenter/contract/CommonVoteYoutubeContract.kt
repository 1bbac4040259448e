/*
 * Combines schedule lookup with two forms of vote. One form submits a VoteReq and is answered
 * through a MessageData callback. The other takes no arguments and is answered with a list of
 * VoteData.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.model.VoteReq
import me.brilelia.blip.view.base.BaseContract

interface CommonVoteYoutubeContract {
    interface Presenter : BaseContract.Presenter {
        fun vote(voteType: String, req: VoteReq, voteDate: String, voteConfirmList: ArrayList<VoteConfirmData>)
        fun schedule(unitId: Int, scheduleId: Long)
        /**
         * This overload of vote takes no arguments. Kotlin picks between the two vote functions by
         * argument count, and an implementation must override both.
         */
        fun vote()
    }

    interface View : BaseContract.View {
        fun scheduleNext(data: ScheduleData, unitId: Int)
        fun voteNext(voteType: String, dataList: MessageData, voteDate: String, voteConfirmList: ArrayList<VoteConfirmData>)
        /**
         * This overload is told apart from the other voteNext by its single ArrayList of VoteData
         * parameter.
         */
        fun voteNext(dataList: ArrayList<VoteData>)
    }
}

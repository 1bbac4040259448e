/*
 * Declares the two halves of the trivia write screen: loading a notice, the unit's member list,
 * and posting a new item or modifying an existing one.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TriviaResultData
import me.brilelia.blip.model.TriviaWriteReq
import me.brilelia.blip.view.base.BaseContract

interface TriviaWriteContract{

    interface View : BaseContract.View {
        fun noticeNext(data : NoticesData)
        fun membersNext(data : ArrayList<Member>)
        fun writeNext(data: TriviaResultData)
    }

    interface Presenter : BaseContract.Presenter {
        fun notice(id : Long)
        fun members(unitId : Int)
        fun write(unitId : Int, req: TriviaWriteReq)
        /**
         * modify takes the same TriviaWriteReq as write plus the triviaId to change, and View has
         * only writeNext for a result.
         */
        fun modify(unitId : Int, triviaId : Long, req: TriviaWriteReq)
    }

}

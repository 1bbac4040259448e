/*
 * Loads three separate lists (tracks, designs, worldviews), each with its own callback, and
 * submits a vote. The vote callback's signature takes the same voteType, voteDate and
 * voteConfirmList parameters as the request.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.DesignData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.model.WorldviewData
import me.brilelia.blip.view.base.BaseContract

interface CommonVoteTrackContract {
    interface Presenter : BaseContract.Presenter {
        fun tracks()
        fun designs()
        fun worldviews()
        /**
         * The vote request here is a list of Long ids rather than a request object. The YouTube
         * vote contract uses VoteReq instead.
         */
        fun vote(voteType: String, req: ArrayList<Long>, voteDate: String, voteConfirmList: ArrayList<VoteConfirmData>)
    }

    interface View : BaseContract.View {
        fun tracksNext(dataList: ArrayList<TrackData>)
        fun designsNext(dataList: ArrayList<DesignData>)
        fun worldviewsNext(dataList: ArrayList<WorldviewData>)
        /**
         * The result is a single MessageData, even though the parameter is named dataList.
         */
        fun voteNext(voteType: String, dataList: MessageData, voteDate: String, voteConfirmList: ArrayList<VoteConfirmData>)
    }
}

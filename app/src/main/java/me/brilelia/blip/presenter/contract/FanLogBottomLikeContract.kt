/*
 * Lists users who liked a fan log, with url-based paging, and follows or unfollows a listed user.
 * Follow callbacks carry userId and unitId back.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseContract

interface FanLogBottomLikeContract {
    interface Presenter : BaseContract.Presenter {
        fun fanLogLikeUsers(unitId: Int, contentId: Long)
        fun fanLogLikeUsersLoadMore(url: String)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
    }

    interface View : BaseContract.View {
        fun fanLogLikeUsersNext(dataList: ArrayList<Profile>, paging: Paging)
        fun fanLogLikeUsersLoadMoreNext(dataList: ArrayList<Profile>, paging: Paging)
        /**
         * userId and unitId sit next to the MessageData so the view can update the right row. The
         * two callbacks share one signature shape.
         */
        fun followNext(data: MessageData, userId: String, unitId: Int)
        fun unFollowNext(data: MessageData, userId: String, unitId: Int)
    }
}

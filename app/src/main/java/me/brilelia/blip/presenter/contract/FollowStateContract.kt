/*
 * Declares requests for a follow list page, for later pages by URL, and for following or
 * unfollowing one user, each with a View callback. The list requests take an Int type beside the
 * id, and userFollowState adds a user id.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseContract

interface FollowStateContract {

    interface Presenter : BaseContract.Presenter {
        fun followState(id: Int, type: Int)
        fun userFollowState(id: Int, userId: String, type: Int)
        fun followStateLoadMore(url: String)
        fun follow(id: Int, userId: String)
        fun unFollow(id: Int, userId: String)
    }

    interface View : BaseContract.View {
        fun followStateNext(dataList: ArrayList<Profile>, paging: Paging)
        fun followStateLoadMoreNext(dataList: ArrayList<Profile>, paging: Paging)
        /**
         * Takes the userId and id given to follow, next to the returned MessageData.
         */
        fun followNext(data: MessageData, userId: String, id: Int)
        fun unFollowNext(data: MessageData, userId: String, id: Int)
    }
}

/*
 * Declares the view and presenter interfaces for searching users. The presenter runs a title
 * search with url-based paging and fetches a user's recommendations for a unit. It can also follow
 * or unfollow a user, and the result echoes userId and unitId.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.view.base.BaseContract

interface SearchUserContract {

    interface View : BaseContract.View {
        fun userSearchNext(dataList: ArrayList<Profile>?, paging: Paging)
        fun userSearchLoadMoreNext(dataList: ArrayList<Profile>?, paging: Paging)
        fun myRecommendNext(dataList: ArrayList<RecommendFanLog>?)
        /**
         * userId comes back nullable here, although follow and unFollow take it non-null.
         */
        fun followNext(data: MessageData?, userId: String?, unitId: Int)
        fun unFollowNext(data: MessageData?, userId: String?, unitId: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun userSearch(unitId: Int, title: String)
        /**
         * Further pages are requested by url alone.
         */
        fun userSearchLoadMore(url: String)
        fun myRecommend(unitId: Int)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
    }
}

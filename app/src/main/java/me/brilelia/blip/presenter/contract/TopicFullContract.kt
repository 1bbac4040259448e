/*
 * Declares the View and Presenter halves for a full topic list. The list is returned as a single
 * MyTopicsData with Paging, and more pages load by url. There are also view, like and mark calls
 * whose results come back with the topicId and type.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.view.base.BaseContract

interface TopicFullContract {
    interface View: BaseContract.View {
        /**
         * isScroll from the request comes back here; topicsLoadMoreNext does not carry it.
         */
        fun topicsNext(data: MyTopicsData, paging: Paging, isScroll: Boolean)
        fun topicsLoadMoreNext(data: MyTopicsData, paging: Paging)

        fun contentViewNext(data: ContentViewData, topicId: Long, type: String)
        fun contentLikeNext(data: ContentLikeData, topicId: Long, type: String)
        fun contentMarkNext(data: ContentMarkData, topicId: Long, type: String)
    }
    interface Presenter : BaseContract.Presenter {
        fun topics(unitId: Int, artistIdList: ArrayList<Int>, isScroll: Boolean)
        fun topicsLoadMore(url: String)

        /**
         * Takes the same list arguments as topics plus a userId. The View declares no separate
         * callback for it.
         */
        fun userTopics(unitId: Int, artistIdList: ArrayList<Int>, isScroll: Boolean, userId: String)

        fun contentLike(unitId: Int, topicId: Long, type: String)
        fun contentLikeCancel(unitId: Int, topicId: Long, type: String)

        fun contentMark(unitId: Int, topicId: Long, type: String)
        fun contentMarkCancel(unitId: Int, topicId: Long, type: String)

        /**
         * id here is the same Long that arrives back as topicId in contentViewNext.
         */
        fun contentView(unitId: Int, id: Long, type: String)
    }
}

/*
 * Declares the pair of interfaces that a screen's view and its presenter implement for fan log,
 * schedule and notice content. Presenter methods take the request parameters: unit ids, content
 * ids, user ids and time bounds. The View gets results through methods ending in Next, and every
 * one of them takes its payload as nullable, so implementations must handle a null result. Several
 * callbacks repeat identifiers from the request, such as fanLogId, userId with unitId, and
 * contentId. A view can use these to match a result to the item it concerns.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.view.base.BaseContract

interface ScheduleFanLogKeepContract {

    interface View : BaseContract.View {
        fun fanLogNext(dataList: ArrayList<FanLogData>?)
        fun scheduleNext(data: ScheduleData?)
        fun noticeNext(data: NoticesData?)
        fun deleteNext(data: MessageData?, fanLogId: Long)
        /**
         * The userId here is a nullable String, while follow and unFollow require a non-null one,
         * so an implementation must not assume it comes back set.
         */
        fun followNext(data: MessageData?, userId: String?, unitId: Int)
        fun unFollowNext(data: MessageData?, userId: String?, unitId: Int)
        fun blockUserNext(data: MessageData?, userId: String?, nickname: String?)
        fun shareUrlNext(data: ShareData?)
        fun contentTranslateDetailNext(dataList: ArrayList<String>?, langCode: String, contentId: Long)
        fun contentLikeNext(data: ContentLikeData?, contentId: Long)
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * fanLog and userFanLog take startTime and endTime as plain strings, and this contract
         * fixes no format for them. Callers and the implementation must agree on one.
         */
        fun fanLog(unitId: Int, startTime: String, endTime: String)
        fun userFanLog(unitId: Int, userId: String, startTime: String, endTime: String)
        fun schedule(unitId: Int, scheduleId: Long)
        fun notice(noticeId: Long)
        fun delete(unitId: Int, fanLogId: Long)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
        fun blockUser(unitId: Int, userId: String, nickname: String)
        fun shareUrl(unitId: Int, type: Int, contentId: Long)
        fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)
        /**
         * contentLikeCancel has no View callback of its own. contentLikeNext, keyed by contentId,
         * is the only like result declared here.
         */
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
    }
}

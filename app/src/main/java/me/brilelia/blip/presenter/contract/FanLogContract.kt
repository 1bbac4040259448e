/*
 * Drives a fan log screen. It loads fan logs for a unit or a user within a time range and handles
 * deletion, detail translation, profiles and share links. It also covers schedules, follows,
 * recommendations, likes, blocking and notices. Most callbacks repeat identifying ids like
 * fanLogId, userId or contentId so the view can find the affected item.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.view.base.BaseContract

interface FanLogContract {
    interface Presenter : BaseContract.Presenter {
        fun fanLog(unitId: Int, startTime: String, endTime: String)
        /**
         * Adds userId to the range query. No separate callback is declared for it, and fanLogNext
         * is the only fan log list callback.
         */
        fun userFanLog(unitId: Int, userId: String, startTime: String, endTime: String)
        fun delete(unitId: Int, fanLogId: Long)
        fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)
        fun profile(unitId: Int, userId: String)
        /**
         * profile and userProfile take the same parameters. profileNext is the single profile
         * callback declared.
         */
        fun userProfile(unitId: Int, userId: String)
        fun profileShareUrl(unitId: Int, type: Int, userId: String)
        fun schedule(unitId: Int, scheduleId: Long)
        fun shareUrl(unitId: Int, type: Int, contentId: Long)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
        fun recommend(unitId: Int, userId: String, contentId: Long)
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
        /**
         * nickname is passed here and returned in blockUserNext, so the view can show it without
         * another lookup.
         */
        fun blockUser(unitId: Int, userId: String, nickname: String)
        fun notice(noticeId: Long)
    }

    interface View : BaseContract.View {
        fun fanLogNext(dataList: ArrayList<FanLogData>)
        fun deleteNext(data: MessageData, fanLogId: Long)
        /**
         * Detail translation returns plain Strings with the language code and the contentId of the
         * translated item.
         */
        fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, contentId: Long)
        fun profileNext(data: ProfileData)
        fun profileShareUrlNext(data: ShareData)
        /**
         * Unlike the vote contracts' scheduleNext, this one takes only ScheduleData without a
         * unitId.
         */
        fun scheduleNext(data: ScheduleData)
        fun shareUrlNext(data: ShareData)
        fun followNext(data: MessageData, userId: String, unitId: Int)
        fun unFollowNext(data: MessageData, userId: String, unitId: Int)
        /**
         * Recommendations come back as Profile items tagged with the contentId given to recommend.
         */
        fun recommendNext(dataList: ArrayList<Profile>, contentId: Long)
        fun contentLikeNext(data: ContentLikeData, contentId: Long)
        fun blockUserNext(data: MessageData, userId: String, nickname: String)
        fun noticeNext(data: NoticesData)
    }
}

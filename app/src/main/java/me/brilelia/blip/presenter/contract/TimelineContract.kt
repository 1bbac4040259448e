/*
 * Declares the view and presenter interfaces for the main timeline of fan logs. The presenter
 * loads the timeline and its newer variant for a unit, pages further by url, and loads two kinds
 * of common data. It also acts on single posts: schedule, notice, delete, follow, unfollow, block,
 * share, translate, like, recommend and profile. Most View callbacks take nullable data, and many
 * echo the identifiers of the request, so the view can update the right row. Examples are fanLogId
 * in deleteNext and contentId in recommendNext and contentLikeNext.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.view.base.BaseContract

interface TimelineContract {

    interface View : BaseContract.View {
        /**
         * The first page and further pages come through separate callbacks, each with a non-null
         * Paging. timelineNewNext is a third list callback with the same shape.
         */
        fun timelineNext(dataList: ArrayList<FanLogData>?, paging: Paging)
        fun timelineLoadMoreNext(dataList: ArrayList<FanLogData>?, paging: Paging)
        fun scheduleNext(data: ScheduleData?)
        fun noticeNext(data: NoticesData?)
        fun deleteNext(data: MessageData?, fanLogId: Long)
        fun followNext(data: MessageData?, userId: String?, unitId: Int)
        fun unFollowNext(data: MessageData?, userId: String?, unitId: Int)
        /**
         * The two common-data calls report through different callbacks with different types:
         * TimelineCommonData and TimelineNewCommonData.
         */
        fun initCommonApiNext(data: TimelineCommonData?)
        fun myRecommendNext(dataList: ArrayList<RecommendFanLog>?)
        fun recommendNext(dataList: ArrayList<Profile>?, contentId: Long)
        fun blockUserNext(data: MessageData?, userId: String?, nickname: String?)
        fun shareUrlNext(data: ShareData?)
        fun contentTranslateDetailNext(dataList: ArrayList<String>?, langCode: String, contentId: Long)
        /**
         * contentLike and contentLikeCancel share this callback, which is keyed by contentId.
         */
        fun contentLikeNext(data: ContentLikeData?, contentId: Long)
        fun profileNext(data: ProfileData?)
        fun initCommonNewApiNext(data: TimelineNewCommonData?)
        fun timelineNewNext(dataList: ArrayList<FanLogData>?, paging: Paging)
    }

    interface Presenter : BaseContract.Presenter {
        fun timeline(unitId: Int)
        /**
         * Further pages are requested by url only, whichever timeline call produced the first
         * page.
         */
        fun timelineLoadMore(url: String)
        fun schedule(unitId: Int, scheduleId: Long)
        fun notice(noticeId: Long)
        fun delete(unitId: Int, fanLogId: Long)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
        /**
         * Only initCommonApi takes a userId. initCommonNewApi needs just the unit and the preview
         * flag.
         */
        fun initCommonApi(unitId: Int, userId: String, isPreview: Boolean)
        fun myRecommend(unitId: Int)
        fun recommend(unitId: Int, userId: String, contentId: Long)
        fun blockUser(unitId: Int, userId: String, nickname: String)
        fun shareUrl(unitId: Int, type: Int, contentId: Long)
        fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
        fun profile(unitId: Int, userId: String)
        fun initCommonNewApi(unitId: Int, isPreview: Boolean)
        fun timelineNew(unitId: Int)
    }
}

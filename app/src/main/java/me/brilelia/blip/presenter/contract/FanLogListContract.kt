/*
 * Declares the Presenter requests and View callbacks for a list of fan logs. The Presenter loads a
 * first page by an id and a start and end time, either for all writers or for one user id, and
 * loads later pages from a URL string. It also handles block, follow, like, translation, share,
 * recommend, edit, delete and linked notice or schedule lookups. First pages and later pages
 * arrive through separate View callbacks, each with a Paging value.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.view.base.BaseContract

interface FanLogListContract {

    interface Presenter : BaseContract.Presenter {
        fun fanLog(id: Int, startTime: String, endTime: String)
        fun userFanLog(id: Int, userId: String, startTime: String, endTime: String)
        /**
         * Unlike fanLog and userFanLog, this takes only a URL string, so later pages need no id or
         * time range from the caller.
         */
        fun fanLogLoadMore(url: String)
        fun blockUser(id: Int, userId: String, nickname: String)
        fun follow(id: Int, userId: String)
        fun unFollow(id: Int, userId: String)
        fun notice(id: Long)
        fun contentLike(categoryType: Int, contentId: Long)
        fun contentLikeCancel(categoryType: Int, contentId: Long)
        fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)
        fun shareUrl(artistUnitId: Int, shareMediaCategoryType: Int, categoryId: Long)
        fun recommend(artistUnitId: Int, userId: String, mediaId: Long)
        fun modify(id: Int, fanLogId: Long, req: FanLogWriteReq)
        fun delete(artistUnitId: Int, fanLogId: Long)
        fun schedule(id: Int, contentId: Long)
        fun scheduleFanLog(artistUnitId: Int, scheduleId: Long)
    }

    interface View : BaseContract.View {
        /**
         * Kept apart from fanLogLoadMoreNext, so an implementation can tell a fresh first page
         * from a page to append.
         */
        fun fanLogNext(dataList: ArrayList<FanLogData>, paging: Paging)
        fun fanLogLoadMoreNext(dataList: ArrayList<FanLogData>, paging: Paging)
        /**
         * Takes the same userId and nickname that blockUser takes, next to the returned
         * MessageData.
         */
        fun blockUserNext(data: MessageData, userId: String, nickname: String)
        /**
         * Both followNext and unFollowNext take the userId and id that follow and unFollow take.
         */
        fun followNext(data: MessageData, userId: String, id: Int)
        fun unFollowNext(data: MessageData, userId: String, id: Int)
        fun noticeNext(data: NoticesData)
        /**
         * contentId is passed back with the like data. contentLike and contentLikeCancel both map
         * to this one callback signature.
         */
        fun contentLikeNext(data: ContentLikeData, contentId: Long)
        /**
         * Gives the translated strings together with a language code and a category id.
         */
        fun contentTranslateDetailNext(dataList: ArrayList<String>, langCode: String, categoryId: Long)
        fun shareUrlNext(data: ShareData)
        fun recommendNext(dataList: ArrayList<Profile>, categoryId: Long)
        fun deleteNext(data: MessageData, fanLogId: Long)
        fun writeNext(data: FanLogData)
        fun scheduleNext(data: ScheduleData)
    }
}

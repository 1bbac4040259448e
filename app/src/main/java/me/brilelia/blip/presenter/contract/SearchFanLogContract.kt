/*
 * Declares the view and presenter interfaces for searching fan logs and acting on the results.
 * Actions include delete, follow, unfollow, block, share, like, translate and recommend, plus
 * today and notice lookups. Presenter methods take request identifiers, and most View callbacks
 * echo some of them back next to a nullable payload. For example, deleteNext gets fanLogId and
 * recommendNext gets contentId, so the view can find the affected row. Search results come in two
 * steps: fanLogsSearch for the first page and fanLogsSearchLoadMore with a url for later pages.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.view.base.BaseContract

interface SearchFanLogContract {

    interface View : BaseContract.View {
        /**
         * The first page and further pages arrive through separate callbacks, each with a non-null
         * Paging.
         */
        fun fanLogsSearchNext(dataList: ArrayList<FanLogData>?, paging: Paging)
        fun fanLogsSearchLoadMoreNext(dataList: ArrayList<FanLogData>?, paging: Paging)
        fun deleteNext(data: MessageData?, fanLogId: Long)
        fun followNext(data: MessageData?, userId: String?, unitId: Int)
        fun unFollowNext(data: MessageData?, userId: String?, unitId: Int)
        fun todayNext(dataList: ArrayList<Today>?)
        fun blockUserNext(data: MessageData?, userId: String?, nickname: String?)
        fun shareUrlNext(data: ShareData?)
        fun contentTranslateDetailNext(dataList: ArrayList<String>?, langCode: String, contentId: Long)
        fun contentLikeNext(data: ContentLikeData?, contentId: Long)
        /**
         * recommendNext gets back the contentId that was passed to recommend, together with the
         * list of profiles.
         */
        fun recommendNext(dataList: ArrayList<Profile>?, contentId: Long)
        fun noticeNext(data: NoticesData?)
        /**
         * parentPosition and itemCount are passed unchanged from contentTranslate to this
         * callback. This lets the view locate the translated rows within its list without holding
         * its own state.
         */
        fun contentTranslateNext(dataList: ArrayList<TranslationText>?, langCode: String, parentPosition: Int, itemCount: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun fanLogsSearch(unitId: Int, title: String)
        /**
         * The url for a further page must come from the caller, since this method takes no unitId
         * or title.
         */
        fun fanLogsSearchLoadMore(url: String)
        fun delete(unitId: Int, fanLogId: Long)
        fun follow(unitId: Int, userId: String)
        fun unFollow(unitId: Int, userId: String)
        fun today(unitId: Int)
        fun blockUser(unitId: Int, userId: String, nickname: String)
        fun shareUrl(unitId: Int, type: Int, contentId: Long)
        fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq)
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
        fun recommend(unitId: Int, userId: String, contentId: Long)
        fun notice(noticeId: Long)
        fun contentTranslate(namespace: Int, req: TranslationReq, parentPosition: Int, itemCount: Int)
    }
}

/*
 * Covers like, mark and view actions on one content item, pin lists with paging, and share links.
 * Every content action takes unitId, contentId and a String type. Pin and share calls take an Int
 * type instead. Each action callback carries contentId and type back next to its result.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.view.base.BaseContract

interface ContentFullContract {
    interface Presenter : BaseContract.Presenter {
        /**
         * The type here is a String, while userPins, pins and shareUrl take an Int type. Mixing
         * the two across calls will not compile.
         */
        fun contentLike(unitId: Int, contentId: Long, type: String)
        fun contentLikeCancel(unitId: Int, contentId: Long, type: String)
        fun contentMark(unitId: Int, contentId: Long, type: String)
        fun contentMarkCancel(unitId: Int, contentId: Long, type: String)
        /**
         * View tracking has its own callback, contentViewNext, which carries ContentViewData.
         */
        fun contentView(unitId: Int, contentId: Long, type: String)
        fun userPins(unitId: Int, type: Int, userId: String)
        fun pins(unitId: Int, type: Int)
        /**
         * The next page is fetched by a full url rather than by unit and type. The caller supplies
         * it, presumably from the Paging passed to pinsNext or pinsLoadMoreNext.
         */
        fun pinsLoadMore(url: String)
        fun shareUrl(unitId: Int, type: Int, contentId: Long)
    }

    interface View : BaseContract.View {
        fun contentLikeNext(data: ContentLikeData, contentId: Long, type: String)
        fun contentMarkNext(data: ContentMarkData, contentId: Long, type: String)
        fun contentViewNext(data: ContentViewData, contentId: Long, type: String)
        /**
         * First page and later pages have separate callbacks. A view can replace its list in
         * pinsNext and append in pinsLoadMoreNext.
         */
        fun pinsNext(data: MyArchiveData, paging: Paging)
        fun pinsLoadMoreNext(data: MyArchiveData, paging: Paging)
        fun shareUrlNext(data: ShareData)
    }
}

/*
 * Declares the presenter and view for one radar item: loading it by id, like, mark and view
 * actions with their cancels, and a share URL. The like, mark and view callbacks each take a
 * likeOn Long next to the result, and the two Cancel requests have no callbacks of their own.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.view.base.BaseContract

interface RadarDetailContract {
    interface Presenter: BaseContract.Presenter {
        fun contentLike(unitId: Int, contentId: Long)
        fun contentLikeCancel(unitId: Int, contentId: Long)
        fun contentMark(unitId: Int, contentId: Long)
        fun contentMarkCancel(unitId: Int, contentId: Long)
        fun contentView(unitId: Int, contentId: Long)
        fun radar(unitId: Int, radarId: Long)
        fun shareUrl(unitId: Int, type: Int, typeId: Long)
    }

    interface View: BaseContract.View {
        fun contentLikeNext(data: ContentLikeData, likeOn: Long)
        fun contentMarkNext(data: ContentMarkData, likeOn: Long)
        fun contentViewNext(data: ContentViewData, likeOn: Long)
        fun radarNext(data: RadarsData)
        fun shareUrlNext(data: ShareData)
    }
}

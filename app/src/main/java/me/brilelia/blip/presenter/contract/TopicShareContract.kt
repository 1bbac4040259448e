/*
 * Declares a single share-url request and its callback. The Int actionType given to shareUrl is
 * handed back with the result, and the ShareData may be null.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ShareData
import me.brilelia.blip.view.base.BaseContract

interface TopicShareContract {
    interface View: BaseContract.View {
        /**
         * Because data is nullable, the view must handle a callback with no ShareData, still using
         * actionType.
         */
        fun shareUrlNext(data: ShareData?, actionType: Int)
    }
    interface Presenter : BaseContract.Presenter {
        fun shareUrl(unitId: Int, type: Int, contentId: Long, actionType: Int)
    }
}

/*
 * Pairs a share request, which takes unit, type and content ids and an actionType, with a callback
 * getting ShareData plus an actionType.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ShareData
import me.brilelia.blip.view.base.BaseContract

interface CollectionShareContract {

    interface Presenter : BaseContract.Presenter {

        fun shareUrl(unitId: Int, type: Int, contentId: Long, actionType: Int)

    }

    interface View : BaseContract.View {

        fun shareUrlNext(data: ShareData, actionType: Int)

    }
}

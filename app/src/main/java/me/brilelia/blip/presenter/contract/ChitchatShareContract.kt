/*
 * Pairs a presenter share request, which takes unit, type and content ids plus an actionType, with
 * a view callback that gets ShareData and an actionType.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ShareData
import me.brilelia.blip.view.base.BaseContract

interface ChitchatShareContract {

    interface Presenter : BaseContract.Presenter {

        fun shareUrl(unitId: Int, type: Int, contentId: Long, actionType: Int)

    }

    interface View : BaseContract.View {

        fun shareUrlNext(data: ShareData, actionType: Int)

    }
}

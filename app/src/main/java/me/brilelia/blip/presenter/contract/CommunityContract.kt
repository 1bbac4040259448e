/*
 * Declares a single request, a notice lookup by id, and its callback receiving NoticesData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.view.base.BaseContract

interface CommunityContract {
    interface Presenter : BaseContract.Presenter {
        fun notice(noticeId: Long)
    }

    interface View : BaseContract.View {
        fun noticeNext(data: NoticesData)
    }
}

/*
 * Declares one fortune request by FortuneReq and date string. Its callback gets the date back,
 * along with an Int category and the FortuneData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.FortuneData
import me.brilelia.blip.model.FortuneReq
import me.brilelia.blip.view.base.BaseContract

interface FortuneContract {

    interface Presenter : BaseContract.Presenter {
        fun fortune(req: FortuneReq, fortuneDate: String)
    }

    interface View : BaseContract.View {
        fun fortuneNext(category: Int, data: FortuneData, fortuneDate: String)
    }
}

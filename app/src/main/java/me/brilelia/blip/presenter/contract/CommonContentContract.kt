/*
 * Declares a presenter call that takes a url and an Int type, and a view callback that receives
 * CommonContentData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.CommonContentData
import me.brilelia.blip.view.base.BaseContract

interface CommonContentContract {
    interface Presenter : BaseContract.Presenter {
        fun commonContentCall(url: String, type: Int)
    }

    interface View : BaseContract.View {
        fun commonContentCallNext(data: CommonContentData)
    }
}

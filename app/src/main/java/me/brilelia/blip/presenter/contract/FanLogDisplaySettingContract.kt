/*
 * Saves a fan log display template for a unit and re-reads the current user.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.FanLogDisplayReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.view.base.BaseContract

interface FanLogDisplaySettingContract {
    interface Presenter : BaseContract.Presenter {
        /**
         * The FanLogDisplayReq goes with a unitId. templateNext receives only a MessageData.
         */
        fun template(unitId: Int, req: FanLogDisplayReq)
        /**
         * Takes no arguments. Unlike EventOliveContract's me, it has no type tag, and meNext gets
         * only LoginData.
         */
        fun me()
    }

    interface View : BaseContract.View {
        fun templateNext(data: MessageData)
        fun meNext(data: LoginData)
    }
}

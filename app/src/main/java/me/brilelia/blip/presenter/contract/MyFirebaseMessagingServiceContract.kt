/*
 * Declares one request that sends a PushTokenReq, answered by pushTokenNext with a MessageData.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.view.base.BaseContract

interface MyFirebaseMessagingServiceContract {

    interface Presenter : BaseContract.Presenter {
        fun pushToken(req: PushTokenReq)
    }

    interface View : BaseContract.View {
        fun pushTokenNext(data: MessageData)
    }
}

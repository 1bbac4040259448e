/*
 * Declares requests for my-page data, by id alone or with a user id, and for blocking a user.
 * blockUserNext takes the userId and nickname that blockUser takes.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.MyData
import me.brilelia.blip.view.base.BaseContract

interface MyContract {

    interface Presenter : BaseContract.Presenter {
        fun my(id: Int)
        fun userMy(id: Int, userId: String)
        fun blockUser(id: Int, userId: String, nickname: String)
    }

    interface View : BaseContract.View {
        fun myNext(data: MyData)
        fun blockUserNext(data: MessageData, userId: String, nickname: String)
    }
}

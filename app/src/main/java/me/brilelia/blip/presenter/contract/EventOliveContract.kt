/*
 * Declares frame setup, trial subscription, a current-user lookup with a type tag, and a profile
 * lookup by unit and user id. Each has a matching view callback.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.view.base.BaseContract

interface EventOliveContract {
    interface Presenter : BaseContract.Presenter {
        fun initFrames()
        /**
         * subscribeTrialNext takes no arguments, so the view learns only that this call completed.
         */
        fun subscribeTrial()
        /**
         * The type string appears again in meNext's signature next to LoginData, so a view can
         * branch on why it asked.
         */
        fun me(type: String)
        fun profile(unitId: Int, userId: String)
    }

    interface View : BaseContract.View {
        fun initFramesNext(data: MessageData)
        fun subscribeTrialNext()
        fun meNext(data: LoginData, type: String)
        fun profileNext(data: ProfileData)
    }
}

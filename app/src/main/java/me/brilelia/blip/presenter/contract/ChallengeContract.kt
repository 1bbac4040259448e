package me.brilelia.blip.presenter.contract

import me.brilelia.blip.view.base.BaseContract

/**
 * The fan log challenge screen pair; the write screen holds its presenter only by this type.
 */
interface ChallengeContract {

    interface View : BaseContract.View

    interface Presenter : BaseContract.Presenter
}

/*
 * Declares the view and presenter interfaces for the challenge timeline. The presenter loads
 * challenges, loads the common data for a unit (with a preview flag) and loads a notice by id.
 * Each result reaches the View as nullable data.
 */
package me.brilelia.blip.presenter.contract

import me.brilelia.blip.model.ChallengeData
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.TimelineChallengeCommonData
import me.brilelia.blip.view.base.BaseContract

interface TimelineChallengeContract {

    interface View : BaseContract.View {
        fun challengesNext(data: ChallengeData?)
        fun initCommonApiNext(data: TimelineChallengeCommonData?)
        fun noticeNext(data: NoticesData?)
    }

    interface Presenter : BaseContract.Presenter {
        fun challenges()
        fun initCommonApi(unitId: Int, isPreview: Boolean)
        fun notice(noticeId: Long)

    }
}

/*
 * Declares the view and presenter interfaces for the splash screen. The presenter calls init with
 * a url, then loads the current login, localization, favorite artist units, a unit's revision,
 * combined unit context and common data, and a common API key. The View gets each result back, and
 * it also has errorInit and resetUnitList, which no Presenter method here is paired with.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonApiKey
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.InitData
import me.brilelia.blip.model.LocalizationData
import me.brilelia.blip.model.LocalizationReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.view.base.BaseContract

interface SplashContract {

    interface View : BaseContract.View {
        fun initNext(dataList: ArrayList<InitData>?)
        fun meNext(data: LoginData?)
        /**
         * The LoginData given to localization is passed back beside the LocalizationData, so the
         * view gets both in one callback.
         */
        fun localizationNext(data: LocalizationData?, loginData: LoginData?)
        fun favoriteArtistUnitsNext(dataList: ArrayList<ArtistUnitsData>?)
        /**
         * Unlike most callbacks, revisionNext and artistUnitsContextAndCommonNext take non-null
         * data.
         */
        fun revisionNext(data: RevisionData)
        fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall)
        fun commonApiKeyNext(data: CommonApiKey?)
        fun errorInit()
        fun resetUnitList(unitList: ArrayList<ArtistUnitsData>)
    }

    interface Presenter : BaseContract.Presenter {
        fun init(url: String)
        fun me()
        fun localization(req: LocalizationReq, data: LoginData)
        fun favoriteArtistUnits()
        fun revision(unitId: Int)
        /**
         * The CommonCall given here comes back unchanged in artistUnitsContextAndCommonNext.
         */
        fun artistUnitsContextAndCommon(unitId: Int, commonCall: CommonCall, req: PushTokenReq)
        fun commonApiKey()
    }
}

/*
 * Declares the Presenter and View for sign-in. It covers fetching an API key, logging in with a
 * method string and a LoginReq or AppleLoginReq, and exchanging a GoogleOauthReq. It also covers
 * loading context and common data, favourite units, sessions and revision data.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.AppleLoginReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonApiKey
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.GoogleOauthData
import me.brilelia.blip.model.GoogleOauthReq
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.WelcomeLoginData
import me.brilelia.blip.view.base.BaseContract

interface LoginContract {

    interface Presenter : BaseContract.Presenter {
        fun commonApiKey()
        fun login(method: String, req: LoginReq)
        fun appleLogin(method: String, req: AppleLoginReq)
        /**
         * The id string is not part of googleOauthNext, which takes only the GoogleOauthData.
         */
        fun googleOauth(req: GoogleOauthReq, id: String)
        /**
         * The CommonCall given here comes back unchanged in artistUnitsContextAndCommonNext, next
         * to the CommonData.
         */
        fun artistUnitsContextAndCommon(id: Int, commonCall: CommonCall, req: PushTokenReq)
        fun favoriteArtistUnits()
        fun appSessions(req: AppSessionsReq)
        fun revision(artistUnitId: Int)
    }

    interface View : BaseContract.View {
        fun commonApiKeyNext(data: CommonApiKey)
        fun artistUnitsContextAndCommonNext(data: CommonData, commonCall: CommonCall)
        /**
         * This is the only callback here that takes WelcomeLoginData.
         */
        fun loginNext(data: WelcomeLoginData)
        fun googleOauthNext(data: GoogleOauthData)
        fun favoriteArtistUnitsNext(dataList: ArrayList<ArtistUnitsData>)
        fun appSessionsNext(data: MessageData)
        fun revisionNext(data: RevisionData)
    }
}

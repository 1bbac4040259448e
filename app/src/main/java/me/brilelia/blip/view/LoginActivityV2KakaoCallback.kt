/*
 * Handles the Kakao user lookup made after OAuth. On error it logs to Firebase and stops. With a
 * user it stores a LoginReq on the activity, built from the user id, the captured token and the
 * device country and language. It then calls successLogin and logs the OAuth analytics event, and
 * req is set before that call.
 */
package me.brilelia.blip.view

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User

import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByOAuthLogin
import me.brilelia.blip.util.setFirebaseLog

internal class LoginActivityV2KakaoCallback(private val activity: LoginActivityV2, private val token: OAuthToken): (User?, Throwable?) -> Unit {
    override fun invoke(single: User?, error: Throwable?) {
        if (error != null) {
            setFirebaseLog("카카오 - 토큰 정보 보기 실패: $error")
            return
        }

        // A null user with no error does nothing: no request is built and no login happens.
        single?.let {
            activity.req = LoginReq(
                providerId = 2,
                providerUserId = it.id.toString(),
                accessToken = "${token.accessToken}",
                refreshToken = token.refreshToken,
                countryCode = activity.deviceInfo.countryIso,
                languageCode = activity.deviceInfo.systemLanguage
            )

            // These profile fields are only logged, never put into the request.
            val email = it.kakaoAccount?.email
            val ageRange = it.kakaoAccount?.ageRange
            val gender = it.kakaoAccount?.gender
            val birthday = it.kakaoAccount?.birthday
            val nickname = it.properties?.get("nickname")

            Dlog.e("카카오 - 유저 정보 ${it.id}, $email, $ageRange, $gender, $birthday, $nickname")

            activity.successLogin(activity.TYPE_LOGIN_KAKAO)
            setFirebaseAnalyticsByOAuthLogin(activity.TYPE_LOGIN_KAKAO)
        }
    }
}

/* Stand-in for the Kakao SDK (com.kakao.sdk), which the registry does not serve. Kakao's servers cannot be
   reached here: a login answers that no Kakao account signed in, and a share or upload records nothing. */
package com.kakao.sdk.user

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {
    private val main = Handler(Looper.getMainLooper())

    /** KakaoTalk login needs the KakaoTalk app on the device. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(KAKAO_TALK) != null

    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        main.post { callback(null, AuthError(401, "No Kakao account is signed in.")) }
    }

    fun loginWithKakaoAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        main.post { callback(null, AuthError(401, "No Kakao account is signed in.")) }
    }

    fun me(callback: (User?, Throwable?) -> Unit) {
        main.post { callback(null, AuthError(401, "No Kakao account is signed in.")) }
    }

    /** Nobody is signed in, so logging out succeeds at once. */
    fun logout(callback: (Throwable?) -> Unit) {
        main.post { callback(null) }
    }

    companion object {
        private const val KAKAO_TALK = "com.kakao.talk"

        val instance: UserApiClient by lazy { UserApiClient() }
    }
}

/* Stand-in for the Naver login SDK (com.navercorp.nid), which the registry does not serve. Naver's servers
   cannot be reached here: a login is cancelled with no Naver account signed in, and nobody has a token. */
package com.navercorp.nid

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.navercorp.nid.oauth.NidOAuthErrorCode

object NaverIdLoginSDK {
    private var lastErrorCode = NidOAuthErrorCode.NONE
    private var lastErrorDescription: String? = null

    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {}

    /** The Naver login screen cannot open here: the attempt ends as a user cancel, and nothing is launched. */
    fun authenticate(context: Context, launcher: ActivityResultLauncher<Intent>) {
        lastErrorCode = NidOAuthErrorCode.CLIENT_USER_CANCEL
        lastErrorDescription = "No Naver account is signed in."
    }

    fun logout() {}

    fun getAccessToken(): String? = null

    fun getRefreshToken(): String? = null

    fun getLastErrorCode(): NidOAuthErrorCode = lastErrorCode

    fun getLastErrorDescription(): String? = lastErrorDescription
}

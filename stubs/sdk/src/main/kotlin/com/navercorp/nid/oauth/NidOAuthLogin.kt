/* Stand-in for the Naver login SDK (com.navercorp.nid), which the registry does not serve. Naver's servers
   cannot be reached here: a login is cancelled with no Naver account signed in, and nobody has a token. */
package com.navercorp.nid.oauth

import android.os.Handler
import android.os.Looper
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse

class NidOAuthLogin {
    /** Without a signed-in account there is no token, and the profile API answers 401. */
    fun callProfileApi(callback: NidProfileCallback<NidProfileResponse>) {
        Handler(Looper.getMainLooper()).post { callback.onFailure(401, "No Naver account is signed in.") }
    }
}

/* Stand-in for the Kakao SDK (com.kakao.sdk), which the registry does not serve. Kakao's servers cannot be
   reached here: a login answers that no Kakao account signed in, and a share or upload records nothing. */
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    fun init(context: Context, appKey: String) {}
}

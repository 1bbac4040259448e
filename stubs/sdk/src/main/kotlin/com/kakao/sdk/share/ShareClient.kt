/* Stand-in for the Kakao SDK (com.kakao.sdk), which the registry does not serve. Kakao's servers cannot be
   reached here: a login answers that no Kakao account signed in, and a share or upload records nothing. */
package com.kakao.sdk.share

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.share.model.ImageUploadResult
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.FeedTemplate
import java.io.File
import java.io.IOException

class ShareClient private constructor() {
    private val main = Handler(Looper.getMainLooper())

    /** A share is checked by Kakao's server before KakaoTalk opens; that server cannot be reached. */
    fun shareDefault(context: Context, defaultTemplate: FeedTemplate, callback: (SharingResult?, Throwable?) -> Unit) {
        main.post { callback(null, IOException("The Kakao sharing server cannot be reached.")) }
    }

    fun uploadImage(image: File, callback: (ImageUploadResult?, Throwable?) -> Unit) {
        main.post { callback(null, IOException("The Kakao image server cannot be reached.")) }
    }

    companion object {
        val instance: ShareClient by lazy { ShareClient() }
    }
}

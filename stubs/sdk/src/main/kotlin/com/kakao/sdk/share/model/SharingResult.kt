/* Stand-in for the Kakao SDK (com.kakao.sdk), which the registry does not serve. Kakao's servers cannot be
   reached here: a login answers that no Kakao account signed in, and a share or upload records nothing. */
package com.kakao.sdk.share.model

import android.content.Intent

data class SharingResult(val intent: Intent, val warningMsg: Map<String, String>, val argumentMsg: Map<String, String>)

data class ImageUploadResult(val infos: ImageInfos)

data class ImageInfos(val original: ImageInfo)

data class ImageInfo(val url: String)

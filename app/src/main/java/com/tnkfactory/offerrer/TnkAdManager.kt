package com.tnkfactory.offerrer

import android.app.Activity
import android.content.Context
import com.drariria.global.DraririaGlobalError
import com.drariria.global.OfferwallListener
import com.drariria.global.sdk.DraririaGlobalOfferwall
import com.drariria.global.sdk.DraririaGlobalSdk
import com.tnkfactory.ad.TnkOfferwall
import java.lang.ref.WeakReference

object TnkAdManager {

    /**
     * Held weakly so this singleton does not keep a finished Activity alive; context reads null
     * once the Activity is collected or release() runs.
     */
    private var contextRef: WeakReference<Activity>? = null
    val context: Activity?
        get() = contextRef?.get()

    fun setContext(context: Activity) {
        contextRef = WeakReference(context)
    }

    fun startOfferWall(userId: String) {
        // Does nothing when no Activity is set; the user id is applied only inside the init
        // callback.
        context?.let { it ->
            // 어떤 어뷰징인지 확인 위한 다른 platform 사용자 고유 식별자
            val platformUserId = userId

            // SDK Initialize
            DraririaGlobalSdk.initialize(it) {
                // AppId 를 통한 SDK 초기화 콜백
                DraririaGlobalSdk.setUserId(platformUserId)
            }
        }
    }

    fun release() {
        // Keeps the holder but empties it, so context stays null until setContext is called again.
        contextRef?.clear()
    }

    fun start(context: Activity) {

        // O2O 연동형 오퍼월을 엽니다.
        DraririaGlobalOfferwall.show("OFFERWALL", context, object : OfferwallListener {
            override fun onOfferwallOpened(placement: String) {
                // 오퍼월이 열렸을 때 호출됩니다.
            }

            override fun onOfferwallFailedToOpen(placement: String, error: DraririaGlobalError) {
                // 오퍼월을 열지 못했을 때 호출됩니다.
            }
        })
    }

    suspend fun getEarnPoint(context: Context): Long {
        // Offerwall Object 생성
        val offerwall = TnkOfferwall(context)
        return offerwall.getEarnPoint()

    }
}

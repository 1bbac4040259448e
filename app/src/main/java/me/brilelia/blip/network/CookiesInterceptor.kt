/*
 * Builds request headers from application state, sends the request, and afterwards stores the
 * response's URL in Hawk under "requestUrl". URLs containing any of three excluded fragments are
 * not stored. Two cached instances differ only in the widget flag, which appends a suffix to the
 * User-Agent.
 */
package me.brilelia.blip.network

import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.util.Locale
import me.brilelia.blip.util.getVersionName
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This Interceptor adds the stored cookies, the User-Agent and the device language to every request
 */
class CookiesInterceptor(private val isWidget: Boolean) : Interceptor {

    companion object {
        /**
         * There is one prebuilt instance per flag value, so callers of getCookiesInterceptor share
         * them.
         */
        private val cookiesInterceptorWithWidget = CookiesInterceptor(true)
        private val cookiesInterceptorWithNotWidget = CookiesInterceptor(false)

        fun getCookiesInterceptor(isWidget: Boolean): CookiesInterceptor =
                if (isWidget) cookiesInterceptorWithWidget else cookiesInterceptorWithNotWidget
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().onStandInPort().newBuilder()

        val cookies = BaseApplication.cookie

        if (!cookies.isEmpty()) {
            // addHeader appends rather than replaces, so each stored cookie goes out as its own
            // Cookie header.
            for (cookie in cookies) {
                builder.addHeader("Cookie", cookie)
            }
        }

        // Any exception while building the User-Agent is swallowed. The request keeps whatever
        // User-Agent it already had and is still sent.
        try {
            val deviceInfo = BaseApplication.device
            val context = BaseApplication.instance.baseContext
            val userAgent = StringBuilder()
            userAgent.append("AppVersion/")
                    .append(context.getVersionName())
                    .append(" BlipAndroid/")
                    .append(deviceInfo.code)
                    .append(" Android/")
                    .append(deviceInfo.version)
                    .append(" Model/")
                    .append(deviceInfo.model)
                    .append(" Language/")
                    .append(deviceInfo.configLanguage)
                    .append(" TimeZone/")
                    .append(deviceInfo.timeZone)
        if (isWidget) {
            userAgent.append(" BlipWidgetExtension")
        }
            // Removing the header first leaves exactly one User-Agent. It is made of
            // space-separated Name/value segments.
            builder.removeHeader("User-Agent").addHeader("User-Agent", userAgent.toString())
        } catch (e: Exception) {
        }

        // Only en, ko and ja pass through. Any other default language, such as "fr", is sent as
        // "en".
        val langCode = if (Locale.getDefault().language in listOf<String>("en", "ko", "ja")) Locale.getDefault().language else "en"
        builder.addHeader("X-Blip-Device-Lang", langCode)

        val response = chain.proceed(builder.build())
        // The URL comes from the response's request, which is the request that actually produced
        // this response.
        val url = response.request.url.toString()
        if(!url.contains("systemAnnouncements") &&
                !url.contains("appSessions") &&
                !url.contains("newNotificationArrival")){
            Hawk.put<String>("requestUrl", url)
        }

        return response
    }
}

/*
 * Records cookies from responses: every response is returned unchanged, but when it carries
 * Set-Cookie headers their values are gathered into a set. If that set differs from the one cached
 * in BaseApplication, it is stored with Hawk under "cookie" and cached. A failed save is only
 * reported as an analytics event.
 */
package me.brilelia.blip.network

import com.orhanobut.hawk.Hawk
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ReceivedCookiesInterceptor : Interceptor {
    companion object{
        val receivedCookiesInterceptor = ReceivedCookiesInterceptor()
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        if (originalResponse.headers("set-Cookie").isNotEmpty()) {

            val cookies = HashSet<String>()

            for (header in originalResponse.headers("Set-Cookie"))
                cookies.add(header)

            //erstelle dauerhaftes Objekt
            try{
                // Set comparison ignores order and duplicate headers, so an unchanged cookie set
                // causes no write.
                if (BaseApplication.cookie != cookies && cookies.isNotEmpty()) {
                    Hawk.put("cookie", cookies)
                    BaseApplication.cookie = cookies
                }
            } catch (ex: Exception) {
                setFirebaseAnalyticsSingleString("AndroidCookieSaveFail", "error", "fail")
            }
        }

        return originalResponse
    }
}

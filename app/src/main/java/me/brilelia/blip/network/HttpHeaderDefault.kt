/*
 * Adds a form-encoded content type, a timestamp and the stored session id to each request. When
 * isCommonKey is set, it also adds the stored common API key. The factory creates a new instance
 * on every call, with isCommonKey defaulting to false.
 */
package me.brilelia.blip.network

import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.sql.Timestamp
import okhttp3.Interceptor
import okhttp3.Response

class HttpHeaderDefault(private val isCommonKey: Boolean) : Interceptor {
    companion object {
        fun getHttpHeaderDefault(isCommonKey: Boolean = false) : HttpHeaderDefault {
            return HttpHeaderDefault(isCommonKey)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val timestamp = Timestamp(System.currentTimeMillis())

        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        builder.addHeader("Content-Type", "application/x-www-form-urlencoded")

        // Timestamp.time returns the milliseconds it was built from, so the header carries epoch
        // milliseconds.
        builder.addHeader("X-Blip-Timestamp", timestamp.time.toString())

        val sessionId = Hawk.get("sessionId", "")
        // With no stored session, Hawk's default applies and the header is still added with an
        // empty value.
        builder.addHeader("X-BLIP-APP-SESSION-ID", sessionId)

        if (isCommonKey) {
            val commonApiKey = Hawk.get("commonApiKey", "")
            // The key header is added only when a non-empty key is stored.
            if (commonApiKey.length > 0) builder.addHeader("X-Blip-Api-Key", commonApiKey)
        }

        val newRequest = builder
                .method(originalRequest.method, originalRequest.body)
                .build()
        return chain.proceed(newRequest)
    }

}

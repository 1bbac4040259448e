/*
 * Adds an X-Api-Key header, read from a string resource, to each request it intercepts. One shared
 * instance is handed out through getInstance.
 */
package me.brilelia.blip.network

import java.io.IOException
import me.brilelia.blip.R
import me.brilelia.blip.view.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response

class BlipAnalysisHttpHeader : Interceptor {

    companion object {
        private val ourInstance = BlipAnalysisHttpHeader()

        fun getInstance(): BlipAnalysisHttpHeader {
            return ourInstance
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request().onStandInPort()
        val builder = originalRequest.newBuilder()
        builder.addHeader("X-Api-Key", BaseApplication.instance.baseContext.getString(R.string.blipAnalysisXKey))
        // Rebuilding with the original method and body keeps the verb and payload unchanged, so
        // only the header differs.
        val newRequest = builder
                .method(originalRequest.method, originalRequest.body)
                .build()
        return chain.proceed(newRequest)
    }
}

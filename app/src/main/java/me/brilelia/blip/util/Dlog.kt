/*
 * Logging wrapper that writes under the tag BLIP only while BaseApplication.debug is true, and
 * prefixes each message with the calling file, method and line.
 */
package me.brilelia.blip.util

import android.util.Log

import me.brilelia.blip.view.base.BaseApplication

object Dlog {

    const val tag = "BLIP"

    fun e(message: String) {
        if(BaseApplication.debug) Log.e(tag, buildLogMsg(message))
    }

    fun w(message: String) {
        if(BaseApplication.debug) Log.w(tag, buildLogMsg(message))
    }

    fun i(message: String) {
        if(BaseApplication.debug) Log.i(tag, buildLogMsg(message))
    }

    fun d(message: String) {
        if(BaseApplication.debug) Log.d(tag, buildLogMsg(message))
    }

    fun v(message: String) {
        if(BaseApplication.debug) Log.v(tag, buildLogMsg(message))
    }

    /**
     * Frame index 4 skips the two stack-trace frames, this method and the level method, so this
     * must only be called from e, w, i, d or v. Only a .java suffix is stripped, so a Kotlin
     * caller shows as, for example, MainActivity.kt.
     */
    private fun buildLogMsg(message: String): String {
        // 로그 함수를 호출한 위치
        val ste = Thread.currentThread().stackTrace[4]
        val sb = StringBuilder()

        val className: String = ste.fileName.replace(".java", "")
        val methodName: String = ste.methodName

        return sb.append("[").append(className)
            .append("::")
            .append(methodName)
            .append("::")
            .append(ste.lineNumber.toString())
            .append("]  ").append(message)
            .toString()
    }
}

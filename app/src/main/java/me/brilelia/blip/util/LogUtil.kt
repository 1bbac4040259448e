package me.brilelia.blip.util

import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics


// Crash-report breadcrumbs and non-fatal records. A report that cannot be written (Crashlytics
// not started) is dropped; logging never fails the caller.

private fun crashlytics(action: (FirebaseCrashlytics) -> Unit) {
    try {
        action(FirebaseCrashlytics.getInstance())
    } catch (e: Exception) {
        Dlog.e("crashlytics: $e")
    }
}

/**
 * Adds a line to the next crash report (and to the debug log).
 */
fun setFirebaseLog(message: String) {
    Dlog.e(message)
    crashlytics { it.log(message) }
}

fun setFirebaseLog(exception: Throwable) = setFirebaseLog(exception.toString())

/**
 * Records a caught exception as a non-fatal report.
 */
fun setFirebaseCrashLogRecord(exception: Throwable) {
    Dlog.e("$exception")
    crashlytics { it.recordException(exception) }
}

/**
 * Records a message as a non-fatal report.
 */
fun setFirebaseCrashLogRecord(message: String) = setFirebaseCrashLogRecord(Exception(message))

@JvmName("setFirebaseCrashLogRecordOf")
fun Throwable.setFirebaseCrashLogRecord() = setFirebaseCrashLogRecord(this)

@JvmName("setFirebaseCrashLogRecordOfMessage")
fun String.setFirebaseCrashLogRecord() = setFirebaseCrashLogRecord(this)

/**
 * A tap on a screen element: the event is the element's name, with the screen (dataType), the
 * content's sub type and any extra values.
 */
fun setFirebaseAnalyticsByCLICK(dataType: String, eventName: String, subType: String, extra: Map<String, Any>?) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", dataType)
        putData(bundle, "subType", subType)
        extra?.forEach { (key, value) ->
            when (value) {
                is String -> putData(bundle, key, value)
                is Int -> putData(bundle, key, value)
                is Long -> putData(bundle, key, value)
                is Float -> putData(bundle, key, value)
                is Boolean -> putData(bundle, key, if (value) 1 else 0)
            }
        }
        sendEvent(eventName, bundle)
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
}


/** Bundle forms of putData, for analytics code that builds its bundle with receivers. */
fun Bundle.putData(key: String, value: String) = putData(this, key, value)

fun Bundle.putData(key: String, value: Int) = putData(this, key, value)

fun Bundle.putData(key: String, value: Float) = putData(this, key, value)

fun Bundle.putData(key: String, value: Long) = putData(this, key, value)

/*
 * Watches the shared image collection in MediaStore and reports new entries that look like
 * screenshots to a listener. start launches a coroutine on the main dispatcher that collects a
 * channelFlow fed by a ContentObserver, debounced to 500 ms. Each URI that gets through, while the
 * activity is still referenced, goes through a permission check: if permission is denied, the
 * listener gets the denied callback; otherwise the URI is queried and matching rows trigger
 * onScreenCaptured. stop cancels the job, which closes the flow and runs its unregister step.
 */
package me.brilelia.blip.view.custom.screenshot

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.brilelia.blip.util.Dlog

class ScreenshotDetector(
    private val context: Context,
    private val activityReference: WeakReference<Activity>,
    private val listener: ScreenshotDetectorListener
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main means the content
     * queries below run on the main thread.
     */
    private val appScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val coroutineExceptionHandler by lazy {
        CoroutineExceptionHandler { _, exception ->
            Dlog.e("CoroutineExceptionHandler: $exception")
        }
    }

    interface ScreenshotDetectorListener {
        fun onScreenCaptured(uri: Uri)
        fun onScreenCapturedWithDeniedPermission(uri: Uri)
    }

    /**
     * stop cancels only the job stored here by the most recent start call.
     */
    private var job: Job? = null

    fun start() {
        startScreenshotDetection()
    }

    fun stop() {
        job?.cancel()
    }

    private fun queryScreenshots(uri: Uri) {
        // A true result means permission is missing, so the URI is passed on without being
        // queried.
        if (permissionStorageCheck()) {
            listener.onScreenCapturedWithDeniedPermission(uri)
            return
        }
        try {
            // On API 29 and above the match uses DISPLAY_NAME; older versions match on the DATA
            // file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                queryRelativeDataColumn(uri)
            } else {
                queryDataColumn(uri)
            }
        } catch (e: Exception) {
            Dlog.e("queryScreenshots: $e")
        }
    }

    private fun queryDataColumn(contentUri: Uri) {
        val projections = arrayOf(MediaStore.Images.ImageColumns.DATA)
        // Query
        context.contentResolver.query(contentUri, projections, null, null, null)?.use { cursor ->
            val columnPath = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            while (cursor.moveToNext()) {
                val path = cursor.getString(columnPath)
                // The match ignores case, so a path such as ".../Pictures/Screenshots/a.png"
                // matches; each matching row fires one callback with the same contentUri.
                if (path?.contains("screenshot", true) == true) {
                    listener.onScreenCaptured(contentUri)
                }
            }
        }
    }

    private fun queryRelativeDataColumn(contentUri: Uri) {
        val projections = arrayOf(
            MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.RELATIVE_PATH
        )
        // Query
        context.contentResolver.query(contentUri, projections, null, null, null)?.use { cursor ->
            val columnDisplayName = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
            while (cursor.moveToNext()) {
                val path = cursor.getString(columnDisplayName)
                // For example, the name "Screenshot_01.png" matches here.
                if (path?.contains("screenshot", true) == true) {
                    listener.onScreenCaptured(contentUri)
                }
            }
        }
    }

    // Returns true when the needed storage permission is not granted.
    private fun permissionStorageCheck(): Boolean {
        // API 33 and above need READ_MEDIA_IMAGES, API 29–32 need READ_EXTERNAL_STORAGE, and older
        // versions check WRITE_EXTERNAL_STORAGE.
        val permission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        return (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
    }

    fun startScreenshotDetection() {
        try {
            job = appScope.launch(coroutineExceptionHandler) {
                try {
                    // debounce keeps only the last URI of a burst: three changes within 200 ms
                    // give a single query, 500 ms after the last one.
                    createContentObserverFlow().debounce(500).collect { contentUri ->
                        if (activityReference.get() != null) { // Activity is active
                            queryScreenshots(contentUri)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    fun createContentObserverFlow(): Flow<Uri> = channelFlow {
        val handler = Handler(Looper.getMainLooper())
        val contentObserver: ContentObserver = object : ContentObserver(handler) {
            // Null URIs are dropped; trySend does not suspend and fails without effect once the
            // channel is closed.
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                if (uri != null) {
                    try {
                        trySend(uri)
                    } catch (_: Exception) {
                    }
                }
            }
        }
        // Passing true also reports changes to item URIs under the collection; if the activity is
        // already gone, nothing is registered and the flow only waits.
        activityReference.get()?.contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver
        )
        // Suspends until the collector is cancelled, then unregisters the observer if the activity
        // can still be reached.
        awaitClose {
            activityReference.get()?.contentResolver?.unregisterContentObserver(contentObserver)
        }
    }
}

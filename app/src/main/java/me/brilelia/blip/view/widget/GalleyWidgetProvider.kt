/*
 * Drives a home-screen gallery widget that, on each update, checks the subscription state and
 * either shows a subscribe layout that links into the app or builds a gallery layout from image
 * URLs, a detail id and a unit id stored in Hawk. When images are stored, a background coroutine
 * loads them through Glide as 500×500 bitmaps and pushes them to the widgets, cycling through
 * several images once a minute. The running coroutine lives in a companion field shared by all
 * provider instances. It is cancelled at the start of every update and when the last widget is
 * disabled.
 */
package me.brilelia.blip.view.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import com.orhanobut.hawk.Hawk

import java.util.concurrent.ExecutionException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import me.brilelia.blip.R
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.hawkIsSubscribed
import me.brilelia.blip.view.SplashActivity

class GalleyWidgetProvider : AppWidgetProvider() {
    companion object {
        /**
         * Kept in the companion because Android creates a new provider object for each broadcast,
         * so an instance field could not reach the loop started by an earlier update.
         */
        private var rotationJob: Job? = null
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The last widget is gone, so the rotation loop is stopped and the reference is dropped.
        rotationJob?.cancel()
        rotationJob = null
    }

    // Clear the saved gallery selection when a widget is removed
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // These keys are global rather than per widget id, so deleting any one widget clears the
        // gallery data that every remaining widget reads on its next update.
        Hawk.delete("galleryWidgetSaveDetailId")
        Hawk.delete("galleryWidgetSaveUrl")
        Hawk.delete("galleryWidgetSaveUnitId")
    }

    // Refresh all widgets when the schedule extra is present
    override fun onReceive(context: Context, intent: Intent) {
        // This broadcast bypasses the normal provider dispatch, and the widget ids come from the
        // intent's component, so the sender must target this provider's component for any widget
        // to be found.
        if (intent.hasExtra("widgetTypeScheduleLarge")) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(intent.component)
            onUpdate(context, appWidgetManager, ids)
        } else super.onReceive(context, intent)
    }

    /**
     * Fills every given widget with the subscribe layout, where a tap opens SplashActivity with
     * the subscribeType=widget deep link.
     */
    fun error(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val scheme =
            context.getString(R.string.str_app_scheme) + "://superBlip?subscribeType=widget"
        val deepLinkIntent =
            Intent(context, SplashActivity::class.java)
        deepLinkIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkIntent.data = Uri.parse(scheme)
        deepLinkIntent.putExtra("widgetDeepLink", true)
        //  PendingIntent for starting the activity
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) else (PendingIntent.FLAG_UPDATE_CURRENT)
        // Request code 51001 keeps this PendingIntent separate from the one setView registers with
        // code 0, so FLAG_UPDATE_CURRENT on one does not rewrite the other.
        val pendingIntent = PendingIntent.getActivity(
            context,
            51001,
            deepLinkIntent,
            flag
        )

        for (widgetId in appWidgetIds) {
            val views =
                RemoteViews(context.packageName,
                    R.layout.widget_layout_subscribe
                )
            views.setOnClickPendingIntent(R.id.llRoot, pendingIntent)
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // Stops any previous rotation first, so an old loop cannot keep overwriting the layout
        // chosen by this update.
        rotationJob?.cancel()
        if (hawkIsSubscribed()) {
            setView(context, appWidgetManager, appWidgetIds)
        } else {
            error(context, appWidgetManager, appWidgetIds)
        }
    }

    private fun setView(
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val views =
            RemoteViews(context?.packageName, R.layout.widget_layout_galley)
        // Defaults apply when nothing was saved: an empty list, 0L and 0, and a zero widget unit
        // id falls back to the app-wide "unitId" value.
        val images = Hawk.get("galleryWidgetSaveUrl", arrayListOf<String>())
        val detailId = Hawk.get("galleryWidgetSaveDetailId", 0L)
        var unitId = Hawk.get("galleryWidgetSaveUnitId", 0)
        if (unitId == 0) unitId = Hawk.get("unitId", 0)

        // For example, detailId 42 and unitId 7 give "<scheme>://home/collection?unitId=7&id=42",
        // while detailId 0 opens the plain collection route.
        val scheme =
            if (detailId != 0L) Uri.parse(
                "${context?.getString(R.string.str_app_scheme)}://home/collection?unitId=$unitId&id=$detailId"
            ) else Uri.parse("${context?.getString(R.string.str_app_scheme)}://home/collection")
        val deepLinkIntent =
            Intent(context, SplashActivity::class.java)
        deepLinkIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        deepLinkIntent.data = scheme
        deepLinkIntent.putExtra("widgetDeepLink", true)

        //  PendingIntent for starting the activity
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) (PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) else (PendingIntent.FLAG_UPDATE_CURRENT)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0, deepLinkIntent, flag
        )
        views.setOnClickPendingIntent(
            R.id.galleyWidgetRoot,
            pendingIntent
        )

        // The logo and the counter only appear when at least one image URL is stored.
        views.setViewVisibility(
            R.id.ivBlipLogo,
            if (images!!.isNotEmpty()) View.VISIBLE else View.GONE
        )
        views.setViewVisibility(
            R.id.llCount,
            if (images.isEmpty()) View.GONE else View.VISIBLE
        )

        var index = 0

        if (images.isNotEmpty()) {
            // Runs on Dispatchers.Default because Glide's get() blocks. The Job is stored so the
            // next onUpdate or onDisabled can cancel the loop.
            rotationJob = CoroutineScope(Dispatchers.Default).async {
                if (images.size > 1) {
                    showMultipleImages(views, index, images, context, appWidgetManager, appWidgetIds)
                } else {
                    views.setTextViewText(R.id.tvCount, "1/1")
                    showSingleImage(images, context, views, appWidgetManager, appWidgetIds)
                }
            }
        } else {
            // With no images, the empty gallery layout is still pushed so the tap target is
            // registered.
            appWidgetManager.updateAppWidget(
                appWidgetIds,
                views
            )
        }
    }

    // Shows the images in turn, switching to the next one every minute
    private suspend fun showMultipleImages(
        views: RemoteViews,
        index: Int,
        images: ArrayList<String>,
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // A mutable holder for the current position, starting from the index the caller passes.
        val mIndex = Ref.IntRef()
        mIndex.element = index
        while (true) {
            // Each pass starts from a copy of the base views so earlier actions are not carried over.
            val frame = views.clone()
            // For example, position 2 of 5 images shows "3/5".
            frame.setTextViewText(
                R.id.tvCount,
                "${mIndex.element + 1}/${images.size}"
            )
            try {
                // submit().get() blocks until the bitmap is ready and wraps a failed load in
                // ExecutionException.
                frame.setImageViewBitmap(
                    R.id.ivGalleyWidget,
                    GlideApp
                        .with(context!!)
                        .asBitmap()
                        .override(500, 500)
                        .load(images[mIndex.element])
                        .submit()
                        .get()
                )
                // Widget updates are sent from the main thread.
                withContext(Dispatchers.Main) {
                    appWidgetManager.updateAppWidget(
                        appWidgetIds,
                        frame
                    )
                }
            } catch (e: ExecutionException) {
                // An image that cannot be loaded is skipped until its next turn.
            }
            // Wraps around at the end, so with three images the positions run 0, 1, 2, 0.
            mIndex.element = if (mIndex.element != images.lastIndex) mIndex.element + 1 else 0
            // Cancelling the Job ends the endless loop at this suspension point.
            delay(60000)
        }
    }

    private suspend fun showSingleImage(
        images: ArrayList<String>,
        context: Context?,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        try {
            views.setImageViewBitmap(
                R.id.ivGalleyWidget,
                GlideApp
                    .with(context!!)
                    .asBitmap()
                    .override(500, 500)
                    .load(images.firstOrNull())
                    .submit()
                    .get()
            )
        } catch (e: ExecutionException) {
            // The layout is still shown when the image cannot be loaded.
        }
        // Runs even when loading failed, so the widget still gets the layout with its counter and
        // tap target.
        withContext(Dispatchers.Main) {
            appWidgetManager.updateAppWidget(
                appWidgetIds,
                views
            )
        }
    }
}

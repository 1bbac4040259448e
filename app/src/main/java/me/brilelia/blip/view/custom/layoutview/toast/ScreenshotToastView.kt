/*
 * Shows a toast near the top of the screen with a thumbnail of a screenshot and an archive action
 * that passes the screenshot's Uri to a listener. Construction inflates the layout, finds child
 * views by tag and pushes the card below the status bar. Each onScreenshotVisible call loads the
 * thumbnail and records a timestamp, but only a call made while the toast is hidden starts the
 * show animation and a delayed check. That check runs on the main looper and hides the toast once
 * no newer call has replaced the timestamp; otherwise it schedules itself again. setListener and
 * onScreenshotVisible must both run before the archive view is clicked.
 */
package me.brilelia.blip.view.custom.layoutview.toast

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import me.brilelia.blip.R
import me.brilelia.blip.listener.ScreenshotShareClickListener
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.contentMarkAnim
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.setFirebaseAnalyticsByScreenshotShareButtonPressed
import me.brilelia.blip.util.setMarginsTop
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.thumb150

class ScreenshotToastView : FrameLayout {

    companion object {
        /**
         * These must match the tags set on views in toast_custom_screenshot, because init finds
         * the views with findViewWithTag.
         */
        private const val CL_MAIN = "clMain"
        private const val IV_MAIN = "ivMain"
        private const val TV_ARCHIVE = "tvArchive"
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private lateinit var rootViewParent: View
    private lateinit var ivMain: ImageView

    /**
     * Each constructor calls this. Inflating with this as the parent attaches the layout as a
     * child of this FrameLayout.
     */
    private fun init(context: Context) {
        // layout params
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // inflate layout
        this.rootViewParent = View.inflate(context, R.layout.toast_custom_screenshot, this)

        // map view
        val clMain = rootViewParent.findViewWithTag<ConstraintLayout>(CL_MAIN)
        ivMain = rootViewParent.findViewWithTag(IV_MAIN)
        val tvArchive = rootViewParent.findViewWithTag<TextView>(TV_ARCHIVE)

        // set margin
        clMain.setMarginsTop(context.resources.getStatusBarHeight() + dp2px(12f, context).toInt())

        // listener
        tvArchive.setOnBlockClick(onClickVMark)
    }

    private lateinit var screenshotUri: Uri

    fun onScreenshotVisible(uri: Uri) {
        this.screenshotUri = uri

        // set image
        val size = dp2px(32f, context).toInt()
        GlideApp.with(context)
            .load(uri)
            .placeholder(thumb150())
            .apply(RequestOptions().override(size, size))
            .into(ivMain)

        // check delay
        val delay = resources.getInteger(R.integer.int_toast_screenshot_delay).toLong()
        val nowUnixTime = System.currentTimeMillis()
        // A zero lastMarkUnixTime means the toast is hidden, so the first screenshot after a hide
        // passes this test.
        val isDelayOver = nowUnixTime - lastMarkUnixTime > delay

        // mark anim
        if (isDelayOver) {
            // A screenshot that arrives while the toast is showing skips this block. It only
            // refreshes the image and the timestamp.
            contentMarkAnim(true, this)
            // handler
            Handler(Looper.getMainLooper()).postDelayed(
                { onScreenshotAnimStatus(nowUnixTime) },
                resources.getInteger(R.integer.int_toast_screenshot_delay).toLong()
            )
        }

        // This is stored even when no animation starts, so the pending check sees a newer stamp
        // and keeps the toast up.
        lastMarkUnixTime = nowUnixTime
    }

    private var lastMarkUnixTime = 0L
    /**
     * With both delays at 3000 ms, shots at 1000 and 2500 lead to a check at 4000. The stamps 2500
     * and 1000 differ, so it waits 3000 - 1500 = 1500 and checks again at 5500. The stamp now
     * matches, so the toast hides.
     */
    private fun onScreenshotAnimStatus(lastMarkUnixTime: Long) {
        // hide once no newer screenshot arrived, otherwise check again later
        if (this.lastMarkUnixTime == lastMarkUnixTime) {
            contentMarkAnim(false, this)
            this.lastMarkUnixTime = 0L
        } else {
            // The wait is measured from the latest screenshot, not from now.
            val delay = resources.getInteger(R.integer.int_toast_mark_delay).toLong()
            val nowUnixTime = System.currentTimeMillis()
            val diffTime = nowUnixTime - this.lastMarkUnixTime
            val realDelay = delay - diffTime

            // handler
            val markUnixTime = this.lastMarkUnixTime
            Handler(Looper.getMainLooper()).postDelayed({ onScreenshotAnimStatus(markUnixTime) }, realDelay)
        }
    }

    /**
     * When this is empty, a click sends no analytics event.
     */
    private var where: String = ""

    fun setWhere(where: String) {
        this.where = where
    }

    // click listener
    private lateinit var listener: ScreenshotShareClickListener

    fun setListener(listener: ScreenshotShareClickListener) {
        this.listener = listener
    }

    /**
     * This is a property initializer, so it is assigned before the constructor bodies call init
     * and is set when init attaches it.
     */
    private val onClickVMark = OnClickListener {
        // on click
        listener.screenshotShareItemClick(screenshotUri)

        // save to firebase
        if (where.isNotEmpty()) {
            setFirebaseAnalyticsByScreenshotShareButtonPressed(where)
        }
    }
}

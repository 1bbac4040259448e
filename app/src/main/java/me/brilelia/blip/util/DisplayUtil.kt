package me.brilelia.blip.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.google.android.gms.ads.AdSize

// Sizes, margins, the status bar and show/hide fades.

/** dp to pixels for the context's display. */
fun dp2px(dp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

@JvmName("dp2pxOf")
fun Float.dp2px(context: Context): Float = dp2px(this, context)

/** The display width in pixels times ratio. */
fun getDeviceWidth(ratio: Float, context: Context): Float = context.resources.displayMetrics.widthPixels * ratio

@JvmName("getDeviceWidthOf")
fun Float.getDeviceWidth(context: Context): Float = getDeviceWidth(this, context)

/** The display height in pixels times ratio. */
fun getDeviceHeight(ratio: Float, context: Context): Int = (context.resources.displayMetrics.heightPixels * ratio).toInt()

@JvmName("getDeviceHeightOf")
fun Float.getDeviceHeight(context: Context): Int = getDeviceHeight(this, context)

/** The status bar height in pixels (0 when the system defines none). */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun getStatusBarHeight(resources: Resources): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

@JvmName("getStatusBarHeightOf")
fun Resources.getStatusBarHeight(): Int = getStatusBarHeight(this)

/**
 * Colours the status bar and picks its icon colour (dark icons for a light bar).
 */
fun setStatusBar(activity: Activity, context: Context, colorResId: Int, isDarkIcon: Boolean = false) {
    @Suppress("DEPRECATION")
    activity.window.statusBarColor = ContextCompat.getColor(context, colorResId)
    setStatusBarDarkIcons(activity.window, isDarkIcon)
}

/**
 * Dark status bar icons (for a light bar) or light ones. Callers name the flag lightStatusBar or
 * isWhiteBkIcon.
 */
fun setStatusBarDarkIcons(window: Window, lightStatusBar: Boolean? = null, isWhiteBkIcon: Boolean? = null) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
        lightStatusBar ?: isWhiteBkIcon ?: false
}

@JvmName("setStatusBarDarkIconsOf")
fun Window.setStatusBarDarkIcons(dark: Boolean) = setStatusBarDarkIcons(this, dark)

/**
 * Lays the window out under the status bar (true) or below it (false).
 */
fun setFullscreen(window: Window, isFullscreen: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, !isFullscreen)
}

@JvmName("setFullscreenOf")
fun Window.setFullscreen(isFullscreen: Boolean) = setFullscreen(this, isFullscreen)

/**
 * Pads the view's top by the status bar height (0 removes the padding), so its content starts
 * below a status bar drawn over it.
 */
fun setStatusBarHeight(height: Int, view: View) {
    view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
}

/** The same margin, in dp, on every side. */
fun View.setMargins(dp: Float, context: Context) {
    val px = dp2px(dp, context).toInt()
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(px, px, px, px)
        layoutParams = it
    }
}

/** The top margin in pixels. */
fun setMarginsTop(view: View, top: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = top
        view.layoutParams = it
    }
}

@JvmName("setMarginsTopOf")
fun View.setMarginsTop(top: Int) = setMarginsTop(this, top)

fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPadding(left, top, right, bottom)

/** The view's width as a share of the display width. */
fun setViewWidth(ratio: Float, context: Context, view: View) {
    view.layoutParams = view.layoutParams.apply { width = getDeviceWidth(ratio, context).toInt() }
}

@JvmName("setViewWidthOf")
fun Float.setViewWidth(context: Context, view: View) = setViewWidth(this, context, view)

fun View.gone() {
    visibility = View.GONE
}

/**
 * Fades the view in (shown) or out (gone) over duration ms; the animation is returned so a caller
 * can cancel it.
 */
fun isVisibleAnimation(view: View, isVisible: Boolean, duration: Long): AlphaAnimation {
    val animation = if (isVisible) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
    animation.duration = duration
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            if (isVisible) view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    view.startAnimation(animation)
    return animation
}

@JvmName("isVisibleAnimationOf")
fun View.isVisibleAnimation(isVisible: Boolean, duration: Long): AlphaAnimation = isVisibleAnimation(this, isVisible, duration)

/**
 * Fades the view out over duration ms, leaving it invisible (its space kept).
 */
fun isInVisibleAnimation(view: View, duration: Long): AlphaAnimation {
    val animation = AlphaAnimation(1f, 0f)
    animation.duration = duration
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    view.startAnimation(animation)
    return animation
}

@JvmName("isInVisibleAnimationOf")
fun View.isInVisibleAnimation(duration: Long): AlphaAnimation = isInVisibleAnimation(this, duration)

/**
 * A standard-height banner as wide as the display less the margin (dp) on both sides.
 */
fun Context.getAdSize(marginDp: Int): AdSize {
    val metrics = resources.displayMetrics
    val widthDp = (metrics.widthPixels / metrics.density).toInt() - marginDp * 2
    return AdSize(widthDp, 50)
}

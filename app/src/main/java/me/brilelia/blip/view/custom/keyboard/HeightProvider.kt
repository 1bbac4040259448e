package me.brilelia.blip.view.custom.keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard of an activity. An invisible popup, no wider than nothing and as
 * tall as the window, resizes when the keyboard opens; the height it loses below its tallest
 * seen bottom edge is the keyboard's height, reported to the listener each time it changes
 * (0 when the keyboard closes).
 */
class HeightProvider(private val activity: Activity) : PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView = View(activity)
    private var listener: ((Int) -> Unit)? = null
    private var maxBottom = 0
    private var lastHeight = -1

    init {
        contentView = rootView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        setBackgroundDrawable(ColorDrawable(0))
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    /**
     * Shows the popup once the activity's window is laid out.
     */
    fun init(): HeightProvider {
        if (!isShowing) {
            val decorView = activity.window.decorView
            decorView.post {
                if (!activity.isFinishing && !isShowing) showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
        return this
    }

    fun setHeightListener(listener: (Int) -> Unit): HeightProvider {
        this.listener = listener
        return this
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        if (rect.bottom > maxBottom) maxBottom = rect.bottom
        val keyboardHeight = maxBottom - rect.bottom
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight
            listener?.invoke(keyboardHeight)
        }
    }
}

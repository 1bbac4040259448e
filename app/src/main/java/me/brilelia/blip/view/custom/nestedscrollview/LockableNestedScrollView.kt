/*
 * setScrollingEnabled flips one flag that both touch overrides check before handing events to
 * NestedScrollView.
 */
package me.brilelia.blip.view.custom.nestedscrollview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView whose scrolling can be switched off; while off it takes no touches.
 */
class LockableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var isScrollable = true

    fun setScrollingEnabled(enabled: Boolean) {
        isScrollable = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When locked, && skips the super call, so the scroll view neither intercepts nor tracks
        // the event and returns false.
        return isScrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScrollable && super.onTouchEvent(ev)
    }
}

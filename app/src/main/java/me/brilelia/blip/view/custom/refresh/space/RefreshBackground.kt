/*
 * Fills itself from the custom_refresh_background layout, but only once bindView is called; the
 * constructors just pass their arguments to LinearLayout.
 */
package me.brilelia.blip.view.custom.refresh.space

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import me.brilelia.blip.R
import me.brilelia.blip.util.dp2px

class RefreshBackground : LinearLayout {

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    private var rootViewParent: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each call appends another inflated copy of the layout, so it should run once per instance.
     */
    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // With this as the root, inflate attaches the layout as a child and returns this view, not
        // the inflated child.
        rootViewParent = inflate(context, R.layout.custom_refresh_background, this)

        viewWidth = dp2px(375F, context).toInt()
        viewHeight = dp2px(375F, context).toInt()
    }
}

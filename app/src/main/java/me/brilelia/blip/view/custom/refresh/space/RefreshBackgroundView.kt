/*
 * Holds a single RefreshBackground in a vertical LinearLayout, built by init in every constructor.
 */
package me.brilelia.blip.view.custom.refresh.space

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

class RefreshBackgroundView : LinearLayout {
    /**
     * Assigned by initView, which each constructor runs, so it is set before any outside access.
     */
    lateinit var refreshBackground: RefreshBackground

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initView()
    }

    fun initView() {
        // Clearing first means repeated calls replace the child instead of stacking copies, and
        // the field then points at the new instance.
        removeAllViews()
        refreshBackground = RefreshBackground(context)
        refreshBackground.bindView()
        addView(refreshBackground)
    }
}

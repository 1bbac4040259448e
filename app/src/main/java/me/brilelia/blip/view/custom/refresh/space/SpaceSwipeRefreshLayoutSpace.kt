/*
 * Extends a swipe-to-refresh layout by building one background view, full device width and a fixed
 * height, and adding it as a child once during construction.
 */
package me.brilelia.blip.view.custom.refresh.space

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import me.brilelia.blip.R
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so XML inflation and code
 * can both create it.
 */
class SpaceSwipeRefreshLayoutSpace @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SpaceSimpleSwipeRefreshLayout(context, attrs, defStyle) {

    /**
     * 背景
     */
    private val backgroundViewLazy = lazy {
        // Full device width, dp2px(80F) tall.
        val backgroundView = RefreshBackgroundView(context)
        backgroundView.run {
            layoutParams = SpaceSimpleSwipeRefreshLayout.LayoutParams(
                ViewGroup.LayoutParams(
                    getDeviceWidth(1f, context).toInt(),
                    dp2px(80F, context).toInt()
                )
            )
        }
        return@lazy backgroundView
    }

    /**
     * Reads go through the Lazy above, so the view is built on first access, in init, and later
     * reads return that same instance.
     */
    private val backgroundView by backgroundViewLazy

    /**
     * Must stay below the lazy property: initializers run in declaration order, and addView reads
     * backgroundView here.
     */
    init {
        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.LottieSwipeRefreshLayout, defStyle, 0)
        addView(backgroundView)
        a.recycle()
    }
}

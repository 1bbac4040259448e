/*
 * Draws the list shadow behind each visible TYPE_VOTE_YOUTUBE row of CommonVoteYoutubeMainAdapter.
 * The shadow spans the padded list width plus dp2px(20f) on every side. Every item is also pushed
 * outward by margin on both sides.
 */
package me.brilelia.blip.view.custom.recylcerview.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonVoteYoutubeMainAdapter
import me.brilelia.blip.util.dp2px

class GradientCommonVoteYoutubeDecoration(private val context: Context, var margin: Int) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once in init; when it is null, onDraw returns without drawing.
     */
    private var backgroundDrawable: Drawable? = null
    init{
        backgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.blip_regit_artist_item_shadow)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.layoutManager == null || backgroundDrawable == null) {
            return
        }

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val selectedView: MutableList<Int> = mutableListOf()

        // selecteView
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val mAdapter = parent.adapter
            val itemViewType = mAdapter?.getItemViewType(parent.getChildAdapterPosition(view))
            // Rows of other types, or rows seen while no adapter is set, get no shadow.
            when (itemViewType) {
                CommonVoteYoutubeMainAdapter.TYPE_VOTE_YOUTUBE -> {
                    selectedView.add(i)
                }
            }
        }

        // drawing list item
        for (i in selectedView) {
            // The same drawable is reused for each row, and setBounds moves it before each draw
            // call.
            val view = parent.getChildAt(i)

            // draw image
            backgroundDrawable?.setBounds(left - dp2px(20f, context).toInt(), view.top - dp2px(20f, context).toInt()
                , right + dp2px(20f, context).toInt(), view.bottom + dp2px(20f, context).toInt())
            backgroundDrawable?.draw(canvas)
        }
    }

    /**
     * Applied to every item regardless of type; the negative offset lets each item extend past the
     * list's padding by margin.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = -margin
        outRect.right = -margin
    }

}

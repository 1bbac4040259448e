/*
 * Draws shadows behind CommonVoteTrackMainAdapter rows and sets spacing for a
 * StaggeredGridLayoutManager list. Track and worldview rows get the list shadow across the padded
 * list width. Design cells get the thumbnail shadow fitted to the cell's own edges. getItemOffsets
 * pushes full-span rows outward by margin on each side and spaces design cells in three columns.
 */
package me.brilelia.blip.view.custom.recylcerview.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonVoteTrackMainAdapter
import me.brilelia.blip.util.dp2px

/**
 * margin is how far full-span rows are pushed out on each side; it is applied as a negative
 * offset.
 */
class GradientCommonVoteDecoration(private val context: Context, var margin: Int) : RecyclerView.ItemDecoration() {

    private var backgroundDrawable: Drawable? = null
    private var backgroundGridDrawable: Drawable? = null
    init {
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.blip_regit_artist_item_shadow)
        backgroundGridDrawable = ContextCompat.getDrawable(context, R.drawable.blip_shadow_thumbnail)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the list drawable is checked here; a null grid drawable is skipped by the safe
        // calls further down.
        if (parent.layoutManager == null || backgroundDrawable == null) {
            return
        }

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val selectedView: MutableList<Int> = mutableListOf()
        val selectedGridView: MutableList<Int> = mutableListOf()

        // selecteView
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val mAdapter = parent.adapter
            val itemViewType = mAdapter?.getItemViewType(parent.getChildAdapterPosition(view))
            // Any other view type, or a null type when no adapter is set, goes into neither list
            // and gets no shadow.
            when (itemViewType) {
                CommonVoteTrackMainAdapter.TYPE_TRACK -> {
                    selectedView.add(i)
                }
                CommonVoteTrackMainAdapter.TYPE_DESIGN -> {
                    selectedGridView.add(i)
                }
                CommonVoteTrackMainAdapter.TYPE_WORLDVIEW -> {
                    selectedView.add(i)
                }
            }
        }

        // drawing list item
        for (i in selectedView) {
            val view = parent.getChildAt(i)

            // draw image
            backgroundDrawable?.setBounds(left - dp2px(20f, context).toInt(), view.top - dp2px(20f, context).toInt()
                , right + dp2px(20f, context).toInt(), view.bottom + dp2px(20f, context).toInt())
            backgroundDrawable?.draw(canvas)
        }

        // drawing grid item
        for (i in selectedGridView) {
            // Grid shadows use the cell's own left and right edges, because a design cell spans
            // only one column.
            val view = parent.getChildAt(i)

            // draw image
            backgroundGridDrawable?.setBounds(
                view.left - dp2px(20f, context).toInt(), view.top - dp2px(20f, context).toInt()
                , view.right + dp2px(20f, context).toInt(), view.bottom + dp2px(20f, context).toInt()
            )
            backgroundGridDrawable?.draw(canvas)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws ClassCastException unless the list is laid out by
        // StaggeredGridLayoutManager.
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

        if (params.isFullSpan) {
            outRect.left = -margin
            outRect.right = -margin
        } else {
            val mAdapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            val itemViewType = mAdapter?.getItemViewType(position)
            when (itemViewType) {
                CommonVoteTrackMainAdapter.TYPE_DESIGN -> {
                    // Example: positions 1, 2 and 3 map to columns 0, 1 and 2, and position 4
                    // wraps back to 0. Position 0 gives -1, which matches no branch and leaves no
                    // offsets.
                    val gridPosition = (position - 1) % 3

                    // Each column gets 10 of horizontal offset in total (10+0, 5+5, 0+10), so all
                    // three cells keep equal widths. Every cell also gets 10 below it.
                    when(gridPosition) {
                        0 -> {
                            outRect.right = dp2px(10f, context).toInt()
                            outRect.bottom = dp2px(10f, context).toInt()
                        }
                        1 -> {
                            outRect.left = dp2px(5f, context).toInt()
                            outRect.right = dp2px(5f, context).toInt()
                            outRect.bottom = dp2px(10f, context).toInt()
                        }
                        2 -> {
                            outRect.left = dp2px(10f, context).toInt()
                            outRect.bottom = dp2px(10f, context).toInt()
                        }
                    }
                }
            }
        }
    }
}

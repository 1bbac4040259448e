/*
 * Draws one shadow drawable behind each visible row whose ArtistSuggestStateMainAdapter view type
 * is TYPE_ITEM or TYPE_DISABLE. onDraw first collects the child indexes of the matching rows. It
 * then stretches the drawable across the list's padded width and each row's height, with
 * dp2px(20f) added on all four sides.
 */
package me.brilelia.blip.view.custom.recylcerview.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ArtistSuggestStateMainAdapter
import me.brilelia.blip.util.dp2px

class GradientArtistSuggestStateDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once in init; if the resource lookup yields null, onDraw returns without drawing.
     */
    private var backgroundDrawable: Drawable? = null

    init {
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.blip_regit_artist_item_shadow)
    }

    /**
     * ItemDecoration.onDraw runs before the children are drawn, so the shadow ends up underneath
     * the rows.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || backgroundDrawable == null) {
            return
        }

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Holds child indexes, not adapter positions, so the entries are valid only within this
        // single draw pass.
        val selectedView: MutableList<Int> = mutableListOf()

        // selecteView
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val mAdapter = parent.adapter
            val itemViewType = mAdapter?.getItemViewType(parent.getChildAdapterPosition(view))
            if (itemViewType != null && itemViewType == ArtistSuggestStateMainAdapter.TYPE_ITEM) {
                selectedView.add(i)
            } else if (itemViewType != null && itemViewType == ArtistSuggestStateMainAdapter.TYPE_DISABLE) {
                selectedView.add(i)
            }
        }

        // drawing
        for (i in selectedView) {
            val startView = parent.getChildAt(i)
            // Both names refer to the same child, so each shadow covers exactly one row from its
            // top to its bottom.
            val endView = parent.getChildAt(i)

            // draw image
            backgroundDrawable?.setBounds(left - dp2px(20f, context).toInt(), startView.top - dp2px(20f, context).toInt()
                , right + dp2px(20f, context).toInt(), endView.bottom + dp2px(20f, context).toInt())
            backgroundDrawable?.draw(canvas)
        }
    }
}

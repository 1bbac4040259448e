/*
 * Draws shadows behind RegitArtistMainAdapterV2 rows and widens full-span rows in a
 * StaggeredGridLayoutManager list. onDraw sorts the visible children into index lists by view
 * type. Artist items get the list shadow across the padded width, and add cells get the thumbnail
 * shadow fitted to their own edges. Both shadows are padded by dp2px(20f), and search rows get no
 * shadow.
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
import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.util.dp2px

class GradientDecoration(private val context: Context, var margin: Int) : RecyclerView.ItemDecoration() {

    /**
     * backgroundDrawable is paired with artist items, backgroundBlipDrawable with
     * selectedBlipView, and backgroundAddDrawable with add cells.
     */
    private var backgroundDrawable: Drawable? = null
    private var backgroundBlipDrawable: Drawable? = null
    private var backgroundAddDrawable: Drawable? = null
    init{
        backgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.blip_regit_artist_item_shadow)
        backgroundBlipDrawable = ContextCompat.getDrawable(context, R.drawable.blip_shadow_my_evnet_2)
        backgroundAddDrawable = ContextCompat.getDrawable(context, R.drawable.blip_shadow_thumbnail)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        // All three drawables must have loaded before anything is drawn, even though each loop
        // below also uses safe calls.
        if (parent.layoutManager == null || backgroundDrawable == null || backgroundBlipDrawable == null || backgroundAddDrawable == null) {
            return
        }

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val selectedView: MutableList<Int> = mutableListOf()
        val selectedBlipView: MutableList<Int> = mutableListOf()
        val selectedEndView: MutableList<Int> = mutableListOf()
        val selectedAddView: MutableList<Int> = mutableListOf()

        // selecteView
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val mAdapter = parent.adapter
            val itemViewType = mAdapter?.getItemViewType(parent.getChildAdapterPosition(view))
            // TYPE_REGIT_ARTIST_SEARCH, any unlisted type, and a null type when no adapter is set
            // are all added to no list.
            when (itemViewType) {
                RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ITEM -> {
                    selectedView.add(i)
                }
                RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SEARCH -> {
                }
                RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ADD -> {
                    selectedAddView.add(i)
                }
            }
        }

        // drawing List.Header(Title)
        for (i in selectedView) {
            // Bounds span the list's padded width rather than the child's, so the shadow reaches
            // past the row by dp2px(20f) on every side.
            val view = parent.getChildAt(i)

            // draw image
            backgroundDrawable?.setBounds(left - dp2px(20f, context).toInt(), view.top - dp2px(20f, context).toInt()
                , right + dp2px(20f, context).toInt(), view.bottom + dp2px(20f, context).toInt())
            backgroundDrawable?.draw(canvas)
        }

        // drawing List.LiveItem
        for (i in selectedBlipView) {
            val view = parent.getChildAt(i)

            // draw image
            backgroundBlipDrawable?.setBounds(left - dp2px(20f, context).toInt(), view.top - dp2px(20f, context).toInt()
                , right + dp2px(20f, context).toInt(), view.bottom + dp2px(20f, context).toInt())
            backgroundBlipDrawable?.draw(canvas)
        }

        for (i in selectedEndView) {
        }

        // drawing List.AddItem
        for (i in selectedAddView) {
            // Add cells use their own left and right edges, so the shadow fits the cell's grid
            // column, not the full list width.
            val view = parent.getChildAt(i)

            // draw image
            backgroundAddDrawable?.setBounds(
                view.left - dp2px(20f, context).toInt(), view.top - dp2px(20f, context).toInt()
                , view.right + dp2px(20f, context).toInt(), view.bottom + dp2px(20f, context).toInt()
            )
            backgroundAddDrawable?.draw(canvas)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws ClassCastException unless the list is laid out by
        // StaggeredGridLayoutManager.
        val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams

        // Only full-span items are pushed outward by margin; all other items keep zero offsets.
        if (params.isFullSpan) {
            outRect.left = -margin
            outRect.right = -margin
        }
    }
}

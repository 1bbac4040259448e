/*
 * Draws shadow drawables behind certain RecyclerView rows, chosen by their InviteAdapter view
 * type, and adds a top gap before the item at adapter position 1. onDraw first sorts the visible
 * children into two index lists, then draws one drawable per listed child, so each shadow covers a
 * single row. Both drawables are loaded once, when the decoration is constructed.
 */
package me.brilelia.blip.view.custom.recylcerview.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.adapter.InviteAdapter
import me.brilelia.blip.util.dp2px

class InviteGradientDecoration(
    private val context: Context,
    private var margin: Int
) : RecyclerView.ItemDecoration() {

    private var backgroundDrawable =
        ContextCompat.getDrawable(context, R.drawable.blip_regit_artist_item_shadow)

    private var backgroundHeightDrawable =
        ContextCompat.getDrawable(context, R.drawable.blip_shadow_my_evnet_2)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn without a layout manager or when the first drawable failed to load; the
        // progress drawable is only guarded by the safe calls below.
        parent.layoutManager ?: return
        if (backgroundDrawable == null) {
            return
        }
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val normalIndex = mutableListOf<Int>()
        val heightNormalIndex = mutableListOf<Int>()
        //遍历区间
        for (i in 0 until parent.childCount) {
            val itemView = parent.getChildAt(i)
            val itemPosition = parent.getChildAdapterPosition(itemView)

            val itemViewType = parent.adapter?.getItemViewType(itemPosition)
            if (itemViewType == InviteAdapter.TYPE_INVITE_BLIP_1 ||
                itemViewType == InviteAdapter.TYPE_INVITE_BLIP_2 ||
                itemViewType == InviteAdapter.TYPE_INVITE_BLIP_3 ||
                itemViewType == InviteAdapter.TYPE_INVITE_TOTAL_COUNT
            ) {
                normalIndex.add(i)
                continue
            }
            if (
                itemViewType == InviteAdapter.TYPE_INVITE_PROGRESS
            ) {
                heightNormalIndex.add(i)
                continue
            }
        }
        for (i in normalIndex) {
            val startView = parent.getChildAt(i)
            // Start and end are the same child, so the bounds wrap one row: for a row at
            // 100..300px, with 120px as the dp2px value for 60, the shadow spans -20..420px.
            val endView = parent.getChildAt(i)
            backgroundDrawable?.setBounds(
                left - dp2px(20F, context).toInt(),
                startView.top - dp2px(60F, context).toInt(),
                right + dp2px(20F, context).toInt(),
                endView.bottom + dp2px(60F, context).toInt())
            backgroundDrawable?.draw(canvas)
        }

        for (i in heightNormalIndex) {
            val startView = parent.getChildAt(i)
            val endView = parent.getChildAt(i)
            backgroundHeightDrawable?.setBounds(
                left - dp2px(20F, context).toInt(),
                startView.top - dp2px(60F, context).toInt(),
                right + dp2px(20F, context).toInt(),
                endView.bottom + dp2px(40F, context).toInt())
            backgroundHeightDrawable?.draw(canvas)
        }

    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only the second adapter item gets the top offset, set to margin in pixels.
        if (position == 1) {
            outRect.top = this.margin
        }
    }
}

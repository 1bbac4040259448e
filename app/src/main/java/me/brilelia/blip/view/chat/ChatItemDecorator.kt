/*
 * A RecyclerView item decoration for chat whose offset and draw callbacks pass straight through to
 * the base class. It also holds a helper that gives a CardView a gray MaterialShapeDrawable
 * background. The helper picks small or large corner radii by the bubble's position in a run. Both
 * radii are lazy, so they are first computed on use from the context passed in.
 */
package me.brilelia.blip.view.chat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import me.brilelia.blip.R
import me.brilelia.blip.util.dp2px

class ChatItemDecorator(private val mContext: Context) : RecyclerView.ItemDecoration() {
    /**
     * The small corner radius: dp2px of 5 for this context.
     */
    private val dyStart by lazy {
        dp2px(
            5f,
            mContext
        )
    }
    /**
     * The large corner radius: dp2px of 20.
     */
    private val dyEnd by lazy {
        dp2px(
            20f,
            mContext
        )
    }
    private val shapeAppearanceModel by lazy { ShapeAppearanceModel.builder() }
    private var isBundle = false
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // With only the super call, every item gets zero offsets.
        super.getItemOffsets(outRect, view, parent, state)

    }

    private fun setCardRadio(textCardView: CardView, isMiddle: Boolean, isFinal: Boolean) {

        // Right corners always take dyEnd. A middle bubble gets dyStart on both left corners;
        // otherwise isFinal true gives top-left dyStart and bottom-left dyEnd, and isFinal false
        // gives the reverse.
        val shape = if (isMiddle) {
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, dyStart)
                .setTopRightCorner(CornerFamily.ROUNDED, dyEnd)
                .setBottomRightCorner(CornerFamily.ROUNDED, dyEnd)
                .setBottomLeftCorner(CornerFamily.ROUNDED, dyStart)
                .build()
        } else {
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, if (isFinal) dyStart else dyEnd)
                .setTopRightCorner(CornerFamily.ROUNDED, dyEnd)
                .setBottomRightCorner(CornerFamily.ROUNDED, dyEnd)
                .setBottomLeftCorner(CornerFamily.ROUNDED, if (isFinal) dyEnd else dyStart)
                .build()
        }


        // Setting this drawable as the background replaces any earlier background or card styling.
        val shapeDrawable = MaterialShapeDrawable(shape)
        shapeDrawable.fillColor = ContextCompat.getColorStateList(
            textCardView.context,
            R.color.colorGray32
        )

        textCardView.background = shapeDrawable
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

    }
}

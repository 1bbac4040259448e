/*
 * Keeps an ordered list of stickers and draws them after the children, later ones on top. Touches
 * go to the topmost sticker under the finger. A touch that starts on a sticker is taken from the
 * children. ACTION_DOWN picks the handling sticker, moves apply one- or two-finger transforms to
 * its matrix, and ACTION_UP reports zoom, drag or click, in that order of priority. The add
 * methods set the sticker's matrix, append the sticker and make it the handling sticker, while
 * remove and replace keep handlingSticker pointing at a sticker in the list or at null.
 */
package me.brilelia.blip.view.custom.editor.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.atan2
import kotlin.math.hypot
import me.brilelia.blip.view.custom.editor.sticker.sticker.Sticker

/**
 * Holds stickers drawn over its children. A sticker can be dragged with one finger, zoomed and
 * turned with two, and removed with a double tap; locked, the view ignores touches. Outside image
 * sticker mode, touches only report the sticker and do not move it.
 */
class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnStickerOperationListener {
        fun onStickerAdded(sticker: Sticker)
        fun onStickerClicked(sticker: Sticker)
        fun onStickerDeleted(sticker: Sticker)
        fun onStickerDragFinished(sticker: Sticker)
        fun onStickerTouchedDown(sticker: Sticker)
        fun onStickerZoomFinished(sticker: Sticker)
    }

    /**
     * The list order is the draw order: the last sticker is drawn on top and is the first found by
     * a hit test.
     */
    private val stickerList = ArrayList<Sticker>()
    /**
     * A read-only view of the same list, so it reflects later adds and removals.
     */
    val stickers: List<Sticker> get() = stickerList
    val stickerCount: Int get() = stickerList.size

    private var listener: OnStickerOperationListener? = null
    private var isLocked = false
    private var isImageStickerMode = true
    /**
     * The sticker that gestures, replace and ACTION_UP act on. It is set by adding, touching down
     * or replacing, and cleared when that sticker is removed.
     */
    private var handlingSticker: Sticker? = null
    /**
     * lastX, lastY, lastDistance and lastAngle hold the previous event's values, so each move
     * applies only the change since then.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private var lastAngle = 0f
    /**
     * moved and zoomed pick which callback ACTION_UP sends.
     */
    private var moved = false
    private var zoomed = false

    private val doubleTapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Returning false when no sticker is hit lets the event go on to the normal handling.
            val sticker = findSticker(e.x, e.y) ?: return false
            remove(sticker)
            return true
        }
    })

    init {
        // Clears the ViewGroup flag that skips drawing the view itself.
        setWillNotDraw(false)
    }

    fun setOnStickerOperationListener(listener: OnStickerOperationListener): StickerView {
        this.listener = listener
        return this
    }

    fun setLocked(locked: Boolean): StickerView {
        isLocked = locked
        return this
    }

    fun setImageStickerMode(isImageStickerMode: Boolean): StickerView {
        this.isImageStickerMode = isImageStickerMode
        return this
    }

    fun isFindSticker(sticker: Sticker): Boolean = stickerList.contains(sticker)

    /** Adds the sticker with the matrix given as its 9 values. */
    fun addSticker(sticker: Sticker, points: FloatArray): StickerView {
        // The values are row-major as Matrix.getValues gives them, so a matrix saved with
        // getValues restores the same placement.
        sticker.matrix.setValues(points)
        return add(sticker)
    }

    /** Adds the sticker in the middle, as wide as one cell of a grid of spanCount columns. */
    fun addSticker(sticker: Sticker, spanCount: Int): StickerView {
        // For example, a width of 1080, spanCount 4 and a 270-wide sticker give 1080 / 4 / 270 =
        // 1. Before layout, or with spanCount 0, the scale falls back to 1.
        val scale = if (width > 0 && spanCount > 0) width.toFloat() / spanCount / sticker.width else 1f
        return addCentered(sticker, scale)
    }

    /** Adds the sticker in the middle at the given scale, at most maxScale. */
    fun addSticker(sticker: Sticker, scale: Float, maxScale: Float): StickerView =
        addCentered(sticker, minOf(scale, maxScale))

    /**
     * Puts the sticker in place of the one being handled, at the same place; a sticker already on
     * the view is only redrawn.
     */
    fun replace(sticker: Sticker): Boolean {
        if (!stickerList.contains(sticker)) {
            // Falls back from the handling sticker to the last one added. With an empty list
            // nothing is replaced and the result is false.
            val old = handlingSticker ?: stickerList.lastOrNull() ?: return false
            // Copying the matrix puts the new sticker at the old one's place, size and angle.
            sticker.matrix.set(old.matrix)
            stickerList[stickerList.indexOf(old)] = sticker
            handlingSticker = sticker
        }
        invalidate()
        return true
    }

    fun remove(sticker: Sticker): Boolean {
        // A sticker not in the list gives false and no callback.
        if (!stickerList.remove(sticker)) return false
        if (handlingSticker === sticker) handlingSticker = null
        listener?.onStickerDeleted(sticker)
        invalidate()
        return true
    }

    /**
     * Draws the view with its stickers into a bitmap and returns the given area of it.
     */
    fun createBitmap(x: Int, y: Int, width: Int, height: Int): Bitmap {
        // Draws at the view's current size, at least 1x1 so an unmeasured view still yields a
        // bitmap.
        val full = Bitmap.createBitmap(maxOf(this.width, 1), maxOf(this.height, 1), Bitmap.Config.ARGB_8888)
        draw(Canvas(full))
        // Clamps the area into the drawn bitmap. For example, on a 1080-wide view, x = 1000 with
        // width 200 gives a width of 80.
        val left = x.coerceIn(0, full.width - 1)
        val top = y.coerceIn(0, full.height - 1)
        return Bitmap.createBitmap(
            full, left, top,
            width.coerceIn(1, full.width - left), height.coerceIn(1, full.height - top)
        )
    }

    private fun addCentered(sticker: Sticker, scale: Float): StickerView {
        sticker.matrix.reset()
        sticker.matrix.postScale(scale, scale)
        // Translates after scaling, so the offsets are in view pixels. For example, width 1080 and
        // a 500-wide sticker at 0.5 give x = (1080 - 250) / 2 = 415.
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2f, (height - sticker.height * scale) / 2f)
        return add(sticker)
    }

    private fun add(sticker: Sticker): StickerView {
        stickerList.add(sticker)
        handlingSticker = sticker
        listener?.onStickerAdded(sticker)
        invalidate()
        return this
    }

    private fun findSticker(x: Float, y: Float): Sticker? = stickerList.lastOrNull { it.contains(x, y) }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children, so the stickers cover them.
        for (sticker in stickerList) sticker.draw(canvas)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !isLocked && ev.actionMasked == MotionEvent.ACTION_DOWN && findSticker(ev.x, ev.y) != null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isLocked) return super.onTouchEvent(event)
        if (doubleTapDetector.onTouchEvent(event)) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on a down away from any sticker means the rest of that gesture
                // does not come here.
                val sticker = findSticker(event.x, event.y) ?: return false
                handlingSticker = sticker
                lastX = event.x
                lastY = event.y
                moved = false
                zoomed = false
                listener?.onStickerTouchedDown(sticker)
            }
            // The baseline is taken when the second finger lands; a third finger does not reset
            // it.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastDistance = distance(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val sticker = handlingSticker ?: return true
                // Outside image sticker mode, moves are consumed but the sticker stays put.
                if (!isImageStickerMode) return true
                if (event.pointerCount >= 2) {
                    // Scaling and rotating about the sticker's mapped centre keep it in place as
                    // it zooms and turns.
                    val center = sticker.mappedCenter()
                    val distance = distance(event)
                    val angle = angle(event)
                    // The check avoids dividing by zero when the baseline distance is 0. For
                    // example, fingers going from 200 to 250 px apart scale the sticker by 1.25.
                    if (lastDistance > 0f) sticker.matrix.postScale(distance / lastDistance, distance / lastDistance, center.x, center.y)
                    sticker.matrix.postRotate(angle - lastAngle, center.x, center.y)
                    lastDistance = distance
                    lastAngle = angle
                    zoomed = true
                } else {
                    sticker.matrix.postTranslate(event.x - lastX, event.y - lastY)
                    // Stays true once any one-finger move covers a nonzero distance.
                    moved = moved || hypot(event.x - lastX, event.y - lastY) > 0f
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Dragging goes on with the finger that stays down.
                val stay = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(stay)
                lastY = event.getY(stay)
            }
            MotionEvent.ACTION_UP -> {
                val sticker = handlingSticker ?: return true
                // Zoom wins over drag, and a touch with neither counts as a click.
                when {
                    zoomed -> listener?.onStickerZoomFinished(sticker)
                    moved -> listener?.onStickerDragFinished(sticker)
                    else -> listener?.onStickerClicked(sticker)
                }
            }
        }
        return true
    }

    /**
     * distance and angle both read pointers 0 and 1, so they are called only when at least two
     * pointers are down.
     */
    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private fun angle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(0) - event.getY(1)).toDouble(), (event.getX(0) - event.getX(1)).toDouble())).toFloat()
}

/*
 * Shows one calendar week as a seven-column grid of day cells and can export the drawn card as an
 * image Uri. onBind copies the days into the list that the day adapter reads, passes the skin,
 * position, ownership and where values to that adapter, and paints the card background in the skin
 * colour. writeView shows or hides the check icon. Clicking the icon lays the card background over
 * white, installs the result as the background, draws clMain to a bitmap, caches it and passes the
 * Uri to the callback. The click reads clMain.background, so onBind should run before the icon is
 * tapped.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogCalendarDayAdapter
import me.brilelia.blip.databinding.ItemFanlogCalendarWeekWriteBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getImageCacheBitmap2Uri

class FanlogCalendarWeekWriteViewHolder(
    private val binding: ItemFanlogCalendarWeekWriteBinding,
    private val fanLogClickListener: FanLogClickListener,
    private val filter: FanLogCalendarFilter = FanLogCalendarFilter(false)
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Seven columns, one per weekday. Lazy, so it is first built when init attaches it to rvMain.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(itemView.context, 7)
    }

    /**
     * The adapter holds this same list instance, so onBind changes its contents in place rather
     * than replacing it.
     */
    private val rvList by lazy {
        arrayListOf<FanLogCalendarDayModel>()
    }

    var fanLogCalendarDayAdapter: FanLogCalendarDayAdapter

    init {
        // isCalendarWrite is set on the adapter before it is attached to rvMain.
        fanLogCalendarDayAdapter = FanLogCalendarDayAdapter(filter).apply {
            list = rvList
            listener = fanLogClickListener
        }.apply {
            isCalendarWrite = true
        }

        binding.rvMain.apply {
            adapter = fanLogCalendarDayAdapter
            layoutManager = gridLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Measures the view at exactly its current size, lays it out at the origin and draws it, with
     * its children, into a new ARGB bitmap. The view must already have a non-zero width and
     * height, because Bitmap.createBitmap rejects zero sizes.
     */
    private fun getViewBitmap(v: View): Bitmap {
        val clipData = v.width
        val clipDataY = v.height
        v.measure(
            View.MeasureSpec.makeMeasureSpec(clipData, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(clipDataY, View.MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val cacheBmp = Bitmap.createBitmap(clipData, clipDataY, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(cacheBmp)
        // Clears to fully transparent, so any area the view does not paint stays transparent in
        // the bitmap.
        canvas.drawARGB(0, 0, 0, 0)
        v.draw(canvas)
        return cacheBmp
    }

    /**
     * Builds measure specs from the view's layout params. WRAP_CONTENT becomes AT_MOST the max,
     * MATCH_PARENT becomes EXACTLY the max, and a fixed size becomes EXACTLY that size. For
     * example, with maxWidth 400, a fixed width of 120 measures 120, while wrap content that wants
     * 500 is capped at 400. If the view has no layout params, nothing happens.
     */
    fun initView(view: View, maxWidth: Int, maxHeight: Int) {
        Dlog.e("maxWidth: " + maxWidth + ", maxHeight: " + maxHeight)
        view.layoutParams?.apply {
            val widthMeasureSpec = when (width) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY)
                }
                else -> {
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                }
            }
            val heightMeasureSpec = when (height) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
                }
                else -> {
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                }
            }
            view.measure(widthMeasureSpec, heightMeasureSpec)
            val measuredWidth = view.measuredWidth
            val measuredHeight = view.measuredHeight
            // Layout is skipped when either measured side is zero.
            if (measuredWidth != 0 && measuredHeight != 0) {
                view.layout(0, 0, measuredWidth, measuredHeight)
            }
        }
    }

    /**
     * Hiding the icon leaves any earlier click listener in place; only the visibility changes.
     */
    fun writeView(isVisible: Boolean, weekCheck: (Uri) -> Unit) {
        binding.ivWeekCheck.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            binding.ivWeekCheck.setOnClickListener {
                // Flatten the background onto white, then capture the whole card as an image
                val resBitmap = binding.clMain.background.let {
                    drawableToBitmap(
                        it,
                        binding.clMain.width,
                        binding.clMain.height
                    )
                }
                // Any transparent pixels of the background become white in the exported image.
                val combinedBitmap = combineBitmapWithBackground(resBitmap)
                val backgroundDrawable =
                    BitmapDrawable(binding.root.context.resources, combinedBitmap)
                // This opaque bitmap stays as the background until the next onBind installs a
                // fresh shape, so a second click flattens the already flattened image.
                binding.clMain.background = backgroundDrawable
                // The rendered card is written to the image cache and the returned Uri goes to
                // weekCheck.
                getViewBitmap(binding.clMain).let {
                    binding.root.context.getImageCacheBitmap2Uri(
                        it
                    )
                }.let { uri ->
                    weekCheck(uri)
                }
            }
        }
    }

    fun onBind(
        item: ArrayList<FanLogCalendarDayModel>,
        parentPosition: Int,
        isSelf: Boolean,
        fanLogSkinSourceData: FanLogSkinSourceData,
        where: String,
    ) {
        with(rvList) {
            clear()
            addAll(item)
        }

        with(fanLogCalendarDayAdapter) {
            holderFanLogSkinSourceData = fanLogSkinSourceData
            holderParentPosition = parentPosition
            holderIsSelf = isSelf
            holderWhere = where
            // The whole list was replaced, so a full refresh is needed rather than a ranged
            // notify.
            notifyDataSetChanged()
        }

        // mutate() keeps the colour change from spreading to other users of the same drawable
        // resource. The cast expects the resource to inflate as a shape. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        val bgShape =
            ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_title)?.mutate() as GradientDrawable
        bgShape.setColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

        binding.clMain.background = bgShape
    }

    /**
     * Stretches the drawable to the given bounds and paints it into a new bitmap of that size. The
     * width and height must be positive.
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Fills a bitmap of the same size with the colour, then draws the source on top at the origin.
     * With the default white, a source pixel at alpha 0 comes out white and black at half alpha
     * comes out mid grey.
     */
    fun combineBitmapWithBackground(source: Bitmap, backgroundColor: Int = Color.WHITE): Bitmap {
        val result =
            Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
        }
        canvas.drawRect(0f, 0f, source.width.toFloat(), source.height.toFloat(), paint)
        canvas.drawBitmap(source, 0f, 0f, null)

        return result
    }
}

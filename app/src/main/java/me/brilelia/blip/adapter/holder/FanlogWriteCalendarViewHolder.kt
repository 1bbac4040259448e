/*
 * Shows a vertical list of calendar weeks through one of two adapters that share a single week
 * list. When isMonth is true, FanlogCalendarWeekWriteAdapter is attached with no padding or
 * background. When it is false, FanLogCalendarWeekAdapter is attached and rvMain gets padding and
 * a background in the skin colour. onBind copies the weeks, gives both adapters the skin,
 * ownership and where values, picks the adapter and refreshes both. saveMonth exports clMain as an
 * image Uri through weekCheck, the same callback the write adapter receives.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogCalendarWeekAdapter
import me.brilelia.blip.adapter.FanlogCalendarWeekWriteAdapter
import me.brilelia.blip.databinding.ItemFanlogWriteCalendarBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.dp2px

class FanlogWriteCalendarViewHolder(
    private val binding: ItemFanlogWriteCalendarBinding,
    val fanLogClickListener: FanLogClickListener,
    private val weekCheck: (Uri) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Vertical and not reversed, so weeks run top to bottom in list order.
     */
    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            itemView.context,
            RecyclerView.VERTICAL,
            false
        )
    }

    /**
     * Both adapters hold this list instance, so refilling it in onBind updates whichever adapter
     * is attached.
     */
    private val rvList by lazy {
        arrayListOf<FanLogCalendarWeekModel>()
    }

    private var fanLogCalendarWeekAdapter: FanlogCalendarWeekWriteAdapter
    private var fanLogCalendarMonthAdapter: FanLogCalendarWeekAdapter

    init {
        fanLogCalendarMonthAdapter = FanLogCalendarWeekAdapter(FanLogCalendarFilter(false, false), true).apply {
            list = rvList
            listener = fanLogClickListener
        }

        fanLogCalendarWeekAdapter =
            FanlogCalendarWeekWriteAdapter(FanLogCalendarFilter(false, false), weekCheck).apply {
                list = rvList
                listener = fanLogClickListener
            }

        binding.rvMain.apply {
            // This adapter is attached first; onBind may swap in the other one.
            adapter = fanLogCalendarWeekAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Lays rvMain's background over white at clMain's size, installs the result on rvMain, then
     * draws clMain to a bitmap and hands its cached Uri to weekCheck. It reads rvMain.background,
     * which onBind sets only when isMonth is false.
     */
    fun saveMonth() {
        val resBitmap = binding.rvMain.background.let {
            drawableToBitmap(
                it,
                binding.clMain.width,
                binding.clMain.height
            )
        }
        val combinedBitmap = combineBitmapWithBackground(resBitmap)
        val backgroundDrawable =
            BitmapDrawable(binding.root.context.resources, combinedBitmap)
        binding.rvMain.background = backgroundDrawable
        val viewBitmap = getViewBitmap(binding.clMain)
        val imageCacheBitmap2Uri = binding.root.context.getImageCacheBitmap2Uri(viewBitmap)
        weekCheck(imageCacheBitmap2Uri)
    }

    /**
     * Measures the view at exactly its current size, lays it out at the origin and draws it into a
     * transparent ARGB bitmap. The view needs a non-zero size, because Bitmap.createBitmap rejects
     * zero sizes.
     */
    private fun getViewBitmap(v: View): Bitmap {
        val clipData = v.width
        val clipDataY = v.height
        v.measure(
            View.MeasureSpec.makeMeasureSpec(clipData, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(clipDataY, View.MeasureSpec.EXACTLY)
        )
        v.layout(
            0, 0,
            v.measuredWidth,
            v.measuredHeight
        )
        val cacheBmp =
            Bitmap.createBitmap(clipData, clipDataY, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(cacheBmp)
        canvas.drawARGB(0, 0, 0, 0)
        v.draw(canvas)
        return cacheBmp
    }

    /**
     * isMonth defaults to true, which selects the write adapter with bare styling.
     */
    fun onBind(
        item: ArrayList<FanLogCalendarWeekModel>,
        isSelf: Boolean,
        fanLogSkinSourceData: FanLogSkinSourceData,
        where: String,
        isMonth: Boolean = true
    ) {
        with(rvList) {
            clear()
            addAll(item)
        }

        fanLogCalendarWeekAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogCalendarWeekAdapter.holderIsSelf = isSelf
        fanLogCalendarWeekAdapter.holderWhere = where

        fanLogCalendarMonthAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogCalendarMonthAdapter.holderIsSelf = isSelf
        fanLogCalendarMonthAdapter.holderWhere = where

        // The flag is given to the write adapter even when the other adapter ends up attached.
        fanLogCalendarWeekAdapter.isMonth = isMonth
        if (!isMonth) {
            // mutate() keeps the recolouring from reaching other users of the same drawable.
            // Color.parseColor throws IllegalArgumentException for an unparseable skin colour.
            val bgShape =
                ContextCompat.getDrawable(itemView.context, R.drawable.background_fanlog_calendar_title)?.mutate() as GradientDrawable
            bgShape.setColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

            // dp2px turns dp into pixels. At a density of 3, for example, this gives 15 px of side
            // padding and 36 px top and bottom.
            val horizontalPadding = dp2px(5f, binding.root.context).toInt()
            val verticalPadding = dp2px(12f, binding.root.context).toInt()
            binding.rvMain.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
            binding.rvMain.background = bgShape

            binding.rvMain.adapter = fanLogCalendarMonthAdapter
        } else {
            binding.rvMain.setPadding(
                0,
                0,
                0,
                0
            )
            // Resource id 0 removes the background.
            binding.rvMain.setBackgroundResource(0)
            binding.rvMain.adapter = fanLogCalendarWeekAdapter
        }

        // Both adapters are refreshed because both read the list that was just replaced.
        fanLogCalendarWeekAdapter.notifyDataSetChanged()
        fanLogCalendarMonthAdapter.notifyDataSetChanged()
    }

    /**
     * Stretches the drawable to the given size and paints it into a new bitmap. Both sides must be
     * positive.
     */
    private fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Paints the colour under the source at the same size, so transparent source pixels come out
     * in that colour, white by default.
     */
    private fun combineBitmapWithBackground(source: Bitmap, backgroundColor: Int = Color.WHITE): Bitmap {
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

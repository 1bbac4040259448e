/*
 * Renders a fortune result into a fixed-width card and reports it as a square image. Callers must
 * call setData before bindView, because bindView reads data and the image callback uses listener.
 * bindView inflates the layout into this view, fills the title and description, picks a background
 * tier and card type from category and item, then starts an asynchronous Glide load of that
 * background. When the bitmap arrives, onImageResult measures and lays out the card off screen,
 * draws it, scales it to 1125 by 1125, stores it as a uri on shareCardData and passes that to the
 * listener.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import me.brilelia.blip.R
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FortuneData
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.setFirebaseCrashLogRecord

class ShareCardFortune : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private lateinit var data: FortuneData
    private lateinit var listener: ShareCardResultListener
    /**
     * View.inflate with this as the root returns this view, so the card itself is what gets
     * measured and drawn later.
     */
    private lateinit var rootViewParent: View
    private var shareType = ShareType.FORTUNE
    private var viewWidth = 0
    private var viewHeight = 0

    lateinit var ivBackground: ImageView
    /**
     * True only after a background bitmap has been delivered and before Glide clears it; it gates
     * both the listener callback and the snapshot.
     */
    var isIvBackground = false
    private lateinit var shareCardData: ShareCardData

    fun setData(data: FortuneData, listener: ShareCardResultListener) {
        this.data = data
        this.listener = listener
    }

    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootViewParent = View.inflate(context, R.layout.custom_share_fortune, this)
        viewWidth = dp2px(375f, context).toInt()
        viewHeight = dp2px(375f, context).toInt()
        val clMain: ConstraintLayout = rootViewParent.findViewById(R.id.clMain)!!
        ivBackground = rootViewParent.findViewById(R.id.ivBackground)!!
        val tvTitle: TextView = rootViewParent.findViewById(R.id.tvTitle)!!
        val tvDesc: TextView = rootViewParent.findViewById(R.id.tvDesc)!!

        // Pins the inner ConstraintLayout to viewWidth so the snapshot width does not depend on
        // the screen the card is shown on.
        val lp: ConstraintLayout.LayoutParams = clMain.layoutParams as ConstraintLayout.LayoutParams
        lp.width = viewWidth
        clMain.layoutParams = lp

        shareCardData = ShareCardData(
                null,
                "H,1:1",
                shareType,
                1125,
                colorRgb = ContextCompat.getColor(context, R.color.colorShareScheduleBg)
        )

        shareCardData.title = context.getString(R.string.str_fortune_share_card_description)
        // Items 0 to 2 are flagged, the same range that gets the gold tier below.
        shareCardData.isLottie = data.item < 3
        tvTitle.text = context.getString(if (data.category == 1) R.string.str_fortune_share_card_title_1 else R.string.str_fortune_share_card_title_2)

        // The name is built from category and item, e.g. category 2, item 5 gives
        // str_fortune_category_2_5; getIdentifier returns 0 when no such string exists, getString
        // then throws, and the catch only logs it, leaving tvDesc unchanged.
        try {
            val strId = resources.getIdentifier("str_fortune_category_" + data.category + "_" + data.item, "string", context.packageName)
            tvDesc.text = resources.getString(strId)
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
        // Default for items past every threshold below, which pair with the black background.
        shareCardData.fortuneCardType = "fortuneCookieBad"
        // Card tier (background and card type) follows the rank of the fortune item
        val resId: Int = if (data.category == 1) {
            // Category 1 uses thresholds 2, 6 and 11; every other category uses 2, 5 and 8. E.g.
            // item 9 is bronze with fortuneCookieNormal in category 1 but black with
            // fortuneCookieBad in category 2.
            if (data.item <= 2) {
                shareCardData.fortuneCardType = "fortuneCookieVeryGood"
                R.drawable.blip_gold
            } else if (data.item <= 6) {
                shareCardData.fortuneCardType = "fortuneCookieGood"
                R.drawable.blip_silver
            } else if (data.item <= 11) {
                shareCardData.fortuneCardType = "fortuneCookieNormal"
                R.drawable.blip_bronze
            } else {
                R.drawable.blip_black
            }
        } else {
            if (data.item <= 2) {
                shareCardData.fortuneCardType = "fortuneCookieVeryGood"
                R.drawable.blip_gold
            } else if (data.item <= 5) {
                shareCardData.fortuneCardType = "fortuneCookieGood"
                R.drawable.blip_silver
            } else if (data.item <= 8) {
                shareCardData.fortuneCardType = "fortuneCookieNormal"
                R.drawable.blip_bronze
            } else {
                R.drawable.blip_black
            }
        }

        setIvBackground(resId)
    }

    private fun setIvBackground(resId: Int) {
        // The result arrives asynchronously through the CustomTarget, so the listener is notified
        // only from onResourceReady, never from bindView itself.
        GlideApp.with(context)
                .asBitmap()
                .load(resId)
                .into(object: CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Dlog.e("onResourceReady: $resId")
                        ivBackground.setImageBitmap(resource)
                        isIvBackground = true
                        onImageResult()
                    }

                    // Glide calls this when the request is cleared; resetting the flag makes later
                    // snapshots return shareCardData without drawing a new image.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        isIvBackground = false
                        ivBackground.setImageDrawable(placeholder)
                        Dlog.e("1 onLoadCleared: $resId")
                    }

                })
    }

    /**
     * Does nothing until a background has loaded.
     */
    fun onImageResult() {
        if (isIvBackground) {
            Dlog.e("onImageResult")
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    private fun onResult(context: Context, v: View, maxWidth: Int): ShareCardData {
        if (isIvBackground) {
            // Measuring and laying out here lets the card be drawn even if it has never been laid
            // out on screen.
            initView(v, maxWidth)
            val bitmap: Bitmap = getViewBitmap(v)
            shareCardData.height = 1125
            // Scaled to exactly 1125 by 1125 whatever the measured size, so a non-square layout
            // has its aspect ratio changed.
            val newBitmap = Bitmap.createScaledBitmap(bitmap, 1125, 1125, true)
            Dlog.e("bitmap: ${newBitmap.width}, ${newBitmap.height}")
            shareCardData.uri = context.getImageCacheBitmap2Uri(newBitmap)
            return shareCardData
        }
        // Without a background, shareCardData comes back with whatever uri it already had, null if
        // none was ever stored.
        return shareCardData
    }

    fun initView(view: View, maxWidth: Int) {
        // Without layout params the view is neither measured nor laid out and keeps its current
        // size.
        val lp = view.layoutParams ?: return
        // Width follows the layout params capped by maxWidth; height is unconstrained, so it
        // becomes the content's natural height.
        view.measure(measureSpecFromDimension(lp.width, maxWidth), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val width: Int = view.measuredWidth
        val height: Int = view.measuredHeight
        if (width != 0 && height != 0) {
            view.layout(0, 0, width, height)
        }
    }

    private fun getViewBitmap(v: View): Bitmap {
        val w: Int = v.width
        val h: Int = v.height
        // Re-measuring exactly at the current size keeps the drawn bounds fixed;
        // Bitmap.createBitmap throws for a zero width or height, so this needs initView to have
        // produced a non-empty layout.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    /**
     * E.g. with maxDimension 1125, WRAP_CONTENT gives AT_MOST 1125, MATCH_PARENT gives EXACTLY
     * 1125, and an explicit 600 gives EXACTLY 600, ignoring the maximum.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        return when (dimension) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
            else -> View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
        }
    }

    /**
     * Each call with a loaded background redraws the card and stores a new image uri.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth)
    }
}

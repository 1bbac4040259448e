/*
 * Turns a schedule list into a shareable image: it fills an offscreen layout, draws it to a bitmap
 * and saves that bitmap to the image cache. Callers must run setData, then bindView, then
 * getScheduleCard, because bindView reads the list and type that setData stores. bindView picks
 * the today or coming layout, sizes it by item count and may start an async logo load that sets
 * isAristLogo. getScheduleCard measures, draws and saves the view only once isAristLogo is true;
 * until then it returns the card data without a new uri.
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
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ShareCardScheduleAdapter
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.thumb150

/**
 * Builds a share card image from a list of schedules.
 */
class ShareCardSchedule : LinearLayout {
    private lateinit var rootViewParent: View
    private lateinit var shareCardData: ShareCardData

    /**
     * Set only by setData, so calling bindView before setData fails on this uninitialized
     * property.
     */
    private lateinit var list: ArrayList<ScheduleData>
    /**
     * Pixel bounds computed in bindView and later passed to initView as the limits for measuring.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var scheduleType = ShareType.SCHEDULE_TODAY
    private var title = ""
    private var subTitle = ""

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Only stores values; nothing is inflated or drawn until bindView runs.
     */
    fun setData(scheduleType: ShareType, list: ArrayList<ScheduleData>, title: String, subTitle: String) {
        this.scheduleType = scheduleType
        this.list = list
        this.title = title
        this.subTitle = subTitle
    }

    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val resId = if (scheduleType == ShareType.SCHEDULE_TODAY) {
            R.layout.custom_share_schedule_today
        } else {
            R.layout.custom_share_schedule_coming
        }
        // Inflating into this view attaches the layout, so the returned root is this view; its
        // MATCH_PARENT width and WRAP_CONTENT height set just above drive measuring in initView.
        this.rootViewParent = View.inflate(context, resId, this)
        // The base is 375dp square. A today card with 4 items grows to 450dp tall and one with 5
        // or more to 525dp. Coming cards stay 375dp.
        viewWidth = dp2px(375f, context).toInt()
        viewHeight = dp2px(375f, context).toInt()
        if (scheduleType == ShareType.SCHEDULE_TODAY) {
            if (list.size > 3) {
                viewHeight = if (list.size == 4) {
                    dp2px(450f, context).toInt()
                } else {
                    dp2px(525f, context).toInt()
                }
            }
        }

        val container = rootViewParent.findViewById<View>(R.id.clMain) as ConstraintLayout
        val logo = rootViewParent.findViewById<View>(R.id.ivLogo) as ImageView
        val title = rootViewParent.findViewById<View>(R.id.tvTitle) as TextView
        val subTitle = rootViewParent.findViewById<View>(R.id.tvSubTitle) as TextView
        val card = rootViewParent.findViewById<View>(R.id.cvMain) as CardView
        val rv = rootViewParent.findViewById<View>(R.id.rvMain) as RecyclerView
        val shadow = rootViewParent.findViewById<View>(R.id.vBottomShadow) as View
        val data: ArtistUnitsData = Hawk.get("unitData")

        val adapter = ShareCardScheduleAdapter()
        adapter.holderList = list
        adapter.mode = scheduleType
        rv.adapter = adapter
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(rv.context,
                RecyclerView.VERTICAL, false)

        // The container width is fixed to viewWidth; its height follows from the dimensionRatio
        // set below.
        val params = container.layoutParams as ConstraintLayout.LayoutParams
        params.width = viewWidth
        container.layoutParams = params

        // With the "H," prefix ConstraintLayout derives the height from the width, so 1:1 gives a
        // square.
        val ratio = "H,1:1"
        // 1125 is the output height of a square card; onResult overwrites it for taller today
        // cards.
        shareCardData = ShareCardData(null, ratio, scheduleType, 1125)
        val titleString = context.getString(R.string.str_share_card_title_1)
        val artistName = getArtistNameByLanguage(data.unitArtist, getLanguage())
        shareCardData.title = String.format(titleString, artistName)

        // These ratios match the heights used elsewhere: 450/375 = 1.2 and 525/375 = 1.4, and in
        // onResult 1125 × 1.2 = 1350 and 1125 × 1.4 = 1575.
        if (scheduleType == ShareType.SCHEDULE_TODAY) {
            if (list.size > 4) {
                params.dimensionRatio = "H,1:1.4"
                shareCardData.ratio = "H,1:1.4"
            } else if (list.size > 3) {
                params.dimensionRatio = "H,1:1.2"
                shareCardData.ratio = "H,1:1.2"
            } else {
                params.dimensionRatio = "H,1:1"
                shareCardData.ratio = "H,1:1"
            }
            // Long lists show the bottom shadow; short ones pin the card's bottom to the parent so
            // the card ends at the container edge.
            if (list.size > 5) {
                shadow.visibility = View.VISIBLE
            } else {
                val cardParams = card.layoutParams as ConstraintLayout.LayoutParams
                cardParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                card.requestLayout()
            }
        } else {
            params.dimensionRatio = ratio
            shareCardData.ratio = ratio
            if (list.size > 3) {
                shadow.visibility = View.VISIBLE
            } else {
                val cardParams = card.layoutParams as ConstraintLayout.LayoutParams
                cardParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                card.requestLayout()
            }
        }

        container.layoutParams = params
        // Records whether an async logo request was started, which decides below whether capture
        // must wait for the Glide callbacks.
        var isUrl = false
        val image = data.unitArtist.image
        if (image != null) {
            val url = getImageUrl(image, context)
            // A null or empty URL falls back to the bundled round thumbnail, with no network wait.
            if (url.isNullOrEmpty()) {
                logo.loadResIdCircle(thumb150())
            } else {
                isUrl = true
                GlideApp
                        .with(context)
                        .asBitmap()
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                Dlog.e("onResourceReady: $url")
                                logo.setImageBitmap(resource)
                                // Marks the logo as ready so a later getScheduleCard call draws
                                // the card.
                                isAristLogo = true
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Once the load is cleared the logo is treated as not ready again,
                                // so getScheduleCard skips drawing until another callback sets the
                                // flag.
                                isAristLogo = false
                                logo.setImageDrawable(placeholder)
                                Dlog.e("1 onLoadCleared: $url")
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // A failed load unblocks capture, so the card can be taken
                                // without the remote logo.
                                logo.loadResIdCircle(thumb150())
                                isAristLogo = true
                                Dlog.e("onLoadFailed: $url")
                            }
                        })
            }
        } else {
            logo.loadResIdCircle(thumb150())
        }
        title.text = this.title
        subTitle.text = this.subTitle

        // Without a remote logo there is nothing to wait for before capturing
        if (!isUrl) {
            isAristLogo = true
        }
    }

    /**
     * Measures, lays out and draws v, scales the result to 1125 px wide and saves it to get the
     * uri. If the logo is not ready, returns shareCardData unchanged.
     */
    private fun onResult(context: Context, v: View, maxWidth: Int, maxHeight: Int): ShareCardData {
        if (isAristLogo) {
            initView(v, maxWidth, maxHeight)
            val bitmap = getViewBitmap(v)
            // Today cards pick a height by item count; for example 5 items gives 1575. Coming
            // cards use 1125, which the constructor already stored in shareCardData.
            val height = if (scheduleType == ShareType.SCHEDULE_TODAY) {
                if (list.size > 4) {
                    shareCardData.height = 1575
                    1575
                } else if (list.size > 3) {
                    shareCardData.height = 1350
                    1350
                } else {
                    shareCardData.height = 1125
                    1125
                }
            } else {
                1125
            }

            // Resizes the drawn bitmap to exactly 1125 × height with filtering, whatever pixel
            // size the device's dp produced.
            val sizedBmp = Bitmap.createScaledBitmap(
                    bitmap,
                    1125,
                    height, true)
            Dlog.e("bitmap: ${sizedBmp.width}, ${sizedBmp.height}")
            shareCardData.uri = context.getImageCacheBitmap2Uri(sizedBmp)
            return shareCardData
        }
        return shareCardData
    }

    /**
     * Measures view against the given bounds using its own layout params and lays it out at the
     * origin. It does nothing without layout params and skips layout when either measured side is
     * 0.
     */
    fun initView(view: View, maxWidth: Int, maxHeight: Int) {
        val layoutParams = view.layoutParams ?: return
        view.measure(
                measureSpecFromDimension(layoutParams.width, maxWidth),
                measureSpecFromDimension(layoutParams.height, maxHeight)
        )
        val width = view.measuredWidth
        val height = view.measuredHeight
        Dlog.e("width: $width, height: $height")
        if (width != 0 && height != 0) {
            view.layout(0, 0, width, height)
        }
    }

    /**
     * Re-measures at the view's current size with EXACTLY specs so the tree is laid out before
     * being drawn into a new ARGB_8888 bitmap of that size.
     */
    private fun getViewBitmap(v: View): Bitmap {
        val width = v.width
        val height = v.height
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        v.measure(measuredWidth, measuredHeight)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    /**
     * Maps a layout-param size to a measure spec. MATCH_PARENT fills the bound exactly,
     * WRAP_CONTENT may use up to the bound, and a fixed size is used as given. For example,
     * WRAP_CONTENT height with a 525dp bound becomes AT_MOST 525dp in pixels.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        return when (dimension) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
            }
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
            }
            else -> {
                View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
            }
        }
    }

    /**
     * Shared between bindView, the Glide callbacks and onResult; true means the logo is in place
     * and the card can be captured.
     */
    internal var isAristLogo = false

    /**
     * Uses rootViewParent and the sizes from bindView, so bindView must have run first.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth, viewHeight)
    }
}

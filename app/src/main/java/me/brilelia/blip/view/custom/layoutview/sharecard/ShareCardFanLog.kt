/*
 * Builds a fixed-size share card for a fan log entry and renders it into a cached image for a
 * listener. setData must run first; bindView then inflates the layout, picks one of four looks
 * from whether a cover image and text exist, fills the views and starts the cover load. Success of
 * the cover load, success of the fallback thumbnail, or failure of the fallback each set isIvCover
 * and run onImageResult, which passes getScheduleCard's result to the listener. getScheduleCard
 * measures, lays out and draws the inflated view into a bitmap, stores its URI in shareCardData,
 * and returns a bare card if anything throws.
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

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import me.brilelia.blip.R
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogShareCardData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class ShareCardFanLog : LinearLayout {
    private lateinit var listener: ShareCardResultListener

    private lateinit var rootViewParent: View
    /**
     * True once a cover or fallback load has ended in ready or failed, and reset by a cleared
     * load. It gates both the listener call and the bitmap render in onResult.
     */
    private var isIvCover: Boolean = false

    /**
     * Pixel size forced onto clMain in bindView, and the bounds used when measuring for the
     * render.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private lateinit var data: FanLogShareCardData

    /**
     * Card handed to the listener. onResult fills its uri on each render, and bindView sets its
     * title once.
     */
    private lateinit var shareCardData: ShareCardData
    private lateinit var ivCover: ImageView

    private lateinit var clMain: ConstraintLayout

    /**
     * Copied from data.coverImage. Null selects the text or schedule look and skips the network
     * load.
     */
    private var logoCoverImage: Image? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Must run before bindView, which reads data, and before any load callback, which reaches
     * listener through onImageResult.
     */
    fun setData(data: FanLogShareCardData, listener: ShareCardResultListener) {
        this.data = data
        this.listener = listener
    }

    fun bindView() {
        this.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // With a non-null root, the inflated layout is attached to this view and the root is
        // returned, so rootViewParent is this card itself, with the MATCH_PARENT width and
        // WRAP_CONTENT height just set.
        rootViewParent = inflate(context, R.layout.custom_share_fanlog, this)

        viewWidth = 1200
        viewHeight = 630

        // The double-bang after each lookup turns a missing id into an immediate
        // NullPointerException.
        clMain = rootViewParent.findViewById(R.id.clMain)!!
        ivCover = rootViewParent.findViewById(R.id.ivCover)!!

        val clBody: ConstraintLayout = rootViewParent.findViewById(R.id.clBody)!!
        val tvTitle: TextView = rootViewParent.findViewById(R.id.tvTitle)!!

        val cvSchedule: CardView = rootViewParent.findViewById(R.id.cvSchedule)!!
        val ivCategory: ImageView = rootViewParent.findViewById(R.id.ivCategory)!!
        val tvScheduleTitle: TextView = rootViewParent.findViewById(R.id.tvScheduleTitle)!!
        val tvDate: TextView = rootViewParent.findViewById(R.id.tvDate)!!
        val tvMember: TextView = rootViewParent.findViewById(R.id.tvMember)!!
        val ivBlip: ImageView = rootViewParent.findViewById(R.id.ivBlip)!!
        val ivBlipLogo: ImageView = rootViewParent.findViewById(R.id.ivBlipLogo)!!

        logoCoverImage = data.coverImage

        val contents = data.contents ?: ""

        // 1: cover and text, 2: cover only, 3: text only, 4: schedule
        val state: Int =
            if (logoCoverImage != null && contents.isNotEmpty()) 1
            else if (logoCoverImage != null && contents.isEmpty()) 2
            else if (logoCoverImage == null && contents.isNotEmpty()) 3
            else 4

        // Example: a cover with contents "" gives 2. No cover and no contents falls through to 4,
        // the schedule look, even when scheduleData is null.
        when (state) {
            1 -> {
                clMain.setBackgroundColorId(R.color.colorGray18)
                clBody.visibility = View.VISIBLE
                cvSchedule.visibility = View.GONE
                clBody.setBackgroundResource(R.drawable.background_share_card_fanlog_image)
                ivCover.visibility = View.VISIBLE
                ivBlip.visibility = View.GONE
                ivBlipLogo.visibility = View.VISIBLE

                tvTitle.setTextEmptyCheck(contents, "", true)
            }

            2 -> {
                clMain.setBackgroundColorId(R.color.colorGray18)
                clBody.visibility = View.GONE
                cvSchedule.visibility = View.GONE
                ivCover.visibility = View.VISIBLE
                ivBlip.visibility = View.GONE
                ivBlipLogo.visibility = View.GONE
            }
            3 -> {
                clMain.setBackgroundColorId(R.color.colorFanLogShareTextBg)
                clBody.visibility = View.VISIBLE
                cvSchedule.visibility = View.GONE
                clBody.setBackgroundResource(R.drawable.background_share_card_fanlog_text)
                ivCover.visibility = View.GONE
                ivBlip.visibility = View.VISIBLE
                ivBlipLogo.visibility = View.VISIBLE

                tvTitle.setTextEmptyCheck(contents, "", true)
            }
            4 -> {
                clMain.setBackgroundColorId(R.color.colorFanLogShareScheduleBg)
                clBody.visibility = View.GONE
                cvSchedule.visibility = View.VISIBLE

                ivCover.visibility = View.GONE
                ivBlip.visibility = View.VISIBLE
                ivBlipLogo.visibility = View.VISIBLE
                // A null scheduleData leaves the schedule card's views as inflated. A typeId
                // outside 1 to 8 leaves ivCategory's image unchanged.
                data.scheduleData?.let {
                    when (it.typeId) {
                        1 -> ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                        2 -> ivCategory.setImageResource(R.drawable.blip_common_category_official)
                        3 -> ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                        4 -> ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                        5 -> ivCategory.setImageResource(R.drawable.blip_common_category_event)
                        6 -> ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                        7 -> ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                        8 -> ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                    }
                    tvScheduleTitle.text = it.title

                    // A present extField value is appended after a comma, so "10:00 ~ 12:00" with
                    // "Seoul" becomes "10:00 ~ 12:00, Seoul".
                    var startAndEndTime = it.startAndEndTime
                    it.extField?.value?.let {
                        startAndEndTime += ", $it"
                    }

                    tvDate.text = startAndEndTime

                    tvMember.text = it.membersString
                    // Hides the member line when membersString is empty, so no blank row takes
                    // space.
                    tvMember.visibility = if (it.membersString.isNotEmpty()) View.VISIBLE else View.GONE
                }

            }
        }

        // Forces clMain to 1200 by 630 pixels regardless of screen size. The cast assumes clMain's
        // parent is a ConstraintLayout and throws otherwise.
        val clMainLayoutParams: ConstraintLayout.LayoutParams = clMain.layoutParams as ConstraintLayout.LayoutParams
        clMainLayoutParams.width = viewWidth
        clMainLayoutParams.height = viewHeight
        clMain.layoutParams = clMainLayoutParams

        // The 0.525 in the ratio string is 630 / 1200, matching the forced size. The title is set
        // only here, so the fallback card built in getScheduleCard has none.
        shareCardData = ShareCardData(null, "H,1:0.525", ShareType.FANLOG, 600)
        shareCardData.title = context.getString(R.string.str_share_card_trivia_tmi_title)
        Dlog.e("data: $data")
        // Runs a first measure and layout at once, with 1200 as the bound on both axes, before any
        // image arrives.
        initView(rootViewParent, viewWidth, viewWidth)
        setIvCover()
    }

    private fun setIvCover() {
        var isImage: Boolean = false

        // There are three routes: no cover image or an empty URL go straight to the fallback
        // thumbnail; otherwise the URL is fetched as a bitmap, and only a failure of that fetch
        // falls back.
        logoCoverImage?.also {
            val imageUrl: String = getImageUrl(it, context)

            if (imageUrl.isEmpty()) {
                ivCover.loadResId(thumb150())
                isImage = false
                failLoad()
            } else {
                isImage = true
                // Glide delivers these target callbacks on the main thread, so the views are
                // touched directly.
                GlideApp.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            Dlog.e("robin onResourceReady: $imageUrl")

                            ivCover.setImageBitmap(resource)
                            isIvCover = true
                            // A successful cover reports to the listener directly, without going
                            // through failLoad.
                            onImageResult()
                        }

                        // A cleared load is not done: Glide restarts a load cleared on stop, and its
                        // onResourceReady or onLoadFailed reports then.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            isIvCover = false
                            ivCover.setImageDrawable(placeholder)
                            Dlog.e("robin 1 onLoadCleared: $imageUrl")
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // isIvCover is set before failLoad runs, so it stays true while the
                            // fallback loads unless that load is cleared.
                            isIvCover = true
                            Dlog.e("robin 1 onFail $errorDrawable")
                            isImage = false
                            failLoad()
                        }
                    })
            }
        } ?: run {
            ivCover.loadResId(thumb150())
            isImage = false
            failLoad()
        }
    }

    /**
     * Loads a circle-cropped loading thumbnail. A load or a failure sets isIvCover and calls
     * onImageResult, so the listener is reached even when this load fails.
     */
    private fun failLoad() {
        // Applies a circle crop to the local drawable before it is set on ivCover.
        GlideApp.with(context)
            .asBitmap()
            .load(R.drawable.blip_common_loading_thumbnail_3)
            .apply(RequestOptions.circleCropTransform())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {

                    ivCover.setImageBitmap(resource)
                    isIvCover = true
                    Dlog.e("robin onResourceReady second")
                    onImageResult()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    isIvCover = false
                    ivCover.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Dlog.e("robin fail second")
                    isIvCover = true
                    onImageResult()
                }
            })
    }

    private fun onImageResult() {
        // Each caller sets isIvCover to true just before calling, so from these paths the listener
        // is always reached, and each call renders a new bitmap.
        if (isIvCover) {
            Dlog.e("onImageResult")
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    private fun onResult(context: Context, v: View, maxWidth: Int, maxHeight: Int): ShareCardData {
        // Without a finished load, the render is skipped and shareCardData returns with the uri it
        // last held, which is null before the first render.
        if (isIvCover) {
            // Example: v is this card with MATCH_PARENT width and WRAP_CONTENT height, so here it
            // is measured with width EXACTLY 1200 and height AT_MOST 630.
            initView(v, maxWidth, maxHeight)

            val viewBitmap: Bitmap = getViewBitmap(v)
            shareCardData.uri = context.getImageCacheBitmap2Uri(viewBitmap)
        }
        return shareCardData
    }

    fun initView(view: View, maxWidth: Int, maxHeight: Int) {
        Dlog.e("maxWidth: $maxWidth, maxHeight: $maxHeight")
        // A view with no layout params is left unmeasured.
        view.layoutParams ?: return

        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        view.measure(
            measureSpecFromDimension(layoutParams.width, maxWidth),
            measureSpecFromDimension(layoutParams.height, maxHeight)
        )

        val measuredWidth: Int = view.measuredWidth
        val measuredHeight: Int = view.measuredHeight

        // Layout is skipped when either measured side is zero, which leaves the earlier bounds in
        // place.
        if (measuredWidth != 0 && measuredHeight != 0) {
            view.layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * Redraws v at its current laid-out size. If width or height is zero, createBitmap throws, and
     * getScheduleCard catches it.
     */
    private fun getViewBitmap(v: View): Bitmap {
        val dx = v.width
        val dy = v.height

        // Measuring again with EXACTLY specs at the current size makes the children lay out
        // against the final bounds before drawing.
        var measuredWidth = View.MeasureSpec.makeMeasureSpec(dx, View.MeasureSpec.EXACTLY)
        var measuredHeight = View.MeasureSpec.makeMeasureSpec(dy, View.MeasureSpec.EXACTLY)

        v.measure(measuredWidth, measuredHeight)

        measuredWidth = v.measuredWidth
        measuredHeight = v.measuredHeight

        v.layout(0, 0, measuredWidth, measuredHeight)

        // ARGB_8888 keeps the alpha channel at four bytes per pixel, about 3 MB for 1200 by 630.
        val bitmap = Bitmap.createBitmap(dx, dy, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)

        return bitmap
    }

    /**
     * Turns a layout param into a measure spec. MATCH_PARENT fills the bound exactly, WRAP_CONTENT
     * may use up to it, and a fixed size is used as is, even when larger than the bound.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        return when (dimension) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                MeasureSpec.makeMeasureSpec(maxDimension, MeasureSpec.EXACTLY)
            }
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                MeasureSpec.makeMeasureSpec(maxDimension, MeasureSpec.AT_MOST)
            }
            else -> {
                MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY)
            }
        }
    }

    /**
     * Public, and also called by onImageResult. Any exception, including a call before bindView
     * sets rootViewParent, yields a fresh card with no uri and no title.
     */
    fun getScheduleCard(): ShareCardData {
        return try {
            onResult(context, rootViewParent, viewWidth, viewHeight)
        } catch (e: Exception) {
            ShareCardData(null, "H,1:0.525", ShareType.FANLOG, 600)
        }
    }
}

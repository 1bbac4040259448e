/*
 * Builds an off-screen schedule share card, renders it to a bitmap and hands the result to a
 * listener. A caller first passes the schedule list, texts and listener to setData, then calls
 * bindView. bindView inflates one of two layouts, fills the list, sets the card's ratio and pixel
 * size from the item count, and starts an asynchronous Glide load of the circular artist logo.
 * When that load succeeds or fails, onImageResult measures and lays out the inflated tree, draws
 * it to a bitmap scaled to 1125 px wide, caches it as a Uri, and passes the finished ShareCardData
 * to shareCardSuccess.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ShareCardScheduleAdapter
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Image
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
import me.brilelia.blip.util.thumb150

class ShareCardScheduleV2 : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var scheduleType = ShareType.SCHEDULE_TODAY
    private lateinit var list: ArrayList<ScheduleData>
    private var title = ""
    private var subTitle = ""

    private var viewWidth = 0
    private var viewHeight = 0
    private lateinit var rootViewParent: View
    private lateinit var listener: ShareCardResultListener
    private var artistImage: Image? = null
    lateinit var ivLogo: ImageView
    /**
     * Gate for producing the card: set once the logo load has finished (either way) and cleared
     * again in onLoadCleared; onImageResult and onResult do nothing useful while it is false.
     */
    var isIvLogo = false
    private lateinit var shareCardData: ShareCardData

    /**
     * Must be called before bindView, because list and listener are lateinit and bindView reads
     * both, as does the Glide callback later.
     */
    fun setData(scheduleType: ShareType, list: ArrayList<ScheduleData>, title: String, subTitle: String, listener: ShareCardResultListener) {
        this.scheduleType = scheduleType
        this.list = list
        this.title = title
        this.subTitle = subTitle
        this.listener = listener
    }

    /**
     * Inflates the layout into this view, sizes it from the item count and ends by starting the
     * logo load, which is what eventually triggers the card callback.
     */
    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.rootViewParent = View.inflate(context, if (scheduleType == ShareType.SCHEDULE_TODAY || scheduleType == ShareType.SCHEDULE_DAILY) R.layout.custom_share_schedule_today else R.layout.custom_share_schedule_coming, this)
        // Target size in pixels used later for measuring; e.g. in today/daily mode 4 items give
        // 375×450 dp and 5 or more give 375×525 dp, matching the 1:1.2 and 1:1.4 ratios set below.
        // Coming mode stays at 375×375 dp.
        viewWidth = dp2px(375F, context).toInt()
        viewHeight = dp2px(375F, context).toInt()
        if (scheduleType == ShareType.SCHEDULE_TODAY || scheduleType == ShareType.SCHEDULE_DAILY) {
            if (list.size > 3) {
                viewHeight = if (list.size == 4) dp2px(450F, context).toInt() else dp2px(525F, context).toInt()
            }
        }
        val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
        ivLogo = rootViewParent.findViewById<ImageView>(R.id.ivLogo)!!
        val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
        val tvSubTitle = rootViewParent.findViewById<TextView>(R.id.tvSubTitle)!!
        val cvMain = rootViewParent.findViewById<CardView>(R.id.cvMain)!!
        val rvMain = rootViewParent.findViewById<RecyclerView>(R.id.rvMain)!!
        val vBottomShadow = rootViewParent.findViewById<View>(R.id.vBottomShadow)!!

        // Stored unit data supplies both the artist name for the share title and the image used
        // for the logo.
        val unitData = Hawk.get<ArtistUnitsData>("unitData")
        val adapter = ShareCardScheduleAdapter()
        adapter.holderList = list

        adapter.mode = scheduleType
        rvMain.adapter = adapter
        rvMain.setHasFixedSize(true)
        rvMain.layoutManager = LinearLayoutManager(rvMain.context, LinearLayoutManager.VERTICAL, false)

        (clMain.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = viewWidth
        }.also {
            clMain.layoutParams = it
        }

        // Defaults assume a square 1125 px card; today/daily mode overwrites ratio here and height
        // in onResult when the list is longer.
        shareCardData = ShareCardData(title = String.format(context.getString(R.string.str_share_card_title_1), getArtistNameByLanguage(unitData.unitArtist, getLanguage())), uri = null, ratio = "H,1:1", shareType = scheduleType, height = 1125)
        if (scheduleType == ShareType.SCHEDULE_TODAY || scheduleType == ShareType.SCHEDULE_DAILY) {
            shareCardData.colorRgb = ContextCompat.getColor(context, R.color.colorShareScheduleTodayBg)
            // The ratio string uses ConstraintLayout's "H,w:h" form, so with a fixed width the
            // height follows: 375 dp wide at 1:1.4 gives 525 dp, the same value viewHeight got
            // above.
            if (list.size > 4) {
                (clMain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "H,1:1.4"
                }.also {
                    clMain.layoutParams = it
                }
                shareCardData.ratio = "H,1:1.4"
            } else if (list.size > 3) {
                (clMain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "H,1:1.2"
                }.also {
                    clMain.layoutParams = it
                }
                shareCardData.ratio = "H,1:1.2"
            } else {
                (clMain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "H,1:1"
                }.also {
                    clMain.layoutParams = it
                }
                shareCardData.ratio = "H,1:1"
            }
            // With more than five rows the list is cut off, so a fade is shown at the bottom;
            // otherwise the card is pinned to the parent's bottom (0 is the parent id) so it ends
            // with the container.
            if (list.size > 5) {
                vBottomShadow.visibility = View.VISIBLE
            } else {
                (cvMain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = 0
                }.also {
                    cvMain.layoutParams = it
                }
                cvMain.requestLayout()
            }
        } else {
            shareCardData.colorRgb = ContextCompat.getColor(context, R.color.colorShareScheduleComingBg)
            (clMain.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "H,1:1"
            }.also {
                clMain.layoutParams = it
            }
            shareCardData.ratio = "H,1:1"
            // Coming mode keeps a square card, so the fade appears after only three rows.
            if (list.size > 3) {
                vBottomShadow.visibility = View.VISIBLE
            } else {
                (cvMain.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = 0
                }.also {
                    cvMain.layoutParams = it
                }
                cvMain.requestLayout()
            }
        }

        tvTitle.text = this.title
        tvSubTitle.text = this.subTitle
        artistImage = unitData.unitArtist.image
        // First measure and layout pass; height is bounded by the width here, while onResult
        // measures again with the real viewHeight.
        initView(rootViewParent, viewWidth, viewWidth)

        // Started last so that everything the callback reads (shareCardData, list, views) is
        // already set up.
        setIvLogo()

    }

    private fun setIvLogo() {
        // Empty when there is no artist image, which selects the local thumb150 placeholder below.
        val url = artistImage?.let { getImageUrl(it, context) }.orEmpty()
        // Without an artist image the local placeholder goes through the same target: Glide loads
        // it asynchronously too, so the card is reported once the logo is set.
        GlideApp.with(context)
                .asBitmap()
                .load(if (url.isEmpty()) thumb150() else url)
                .apply(
                        RequestOptions.circleCropTransform()
                )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Dlog.e("onResourceReady: $url")
                        ivLogo.setImageBitmap(resource)
                        // The flag is set before onImageResult because that method checks it; the
                        // failure path sets it too, so a card is still produced without a logo.
                        isIvLogo = true
                        onImageResult()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Dlog.e("onLoadFailed: $url")
                        isIvLogo = true
                        onImageResult()
                    }

                    // Glide clears the target when the request is released; resetting the flag
                    // stops a later onImageResult from rendering a card with no logo.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        isIvLogo = false
                        ivLogo.setImageDrawable(placeholder)
                        Dlog.e("onLoadCleared: $url")
                    }
                })
    }

    /**
     * Public entry to rendering; the result goes to the listener rather than back to the caller.
     */
    fun onImageResult() {
        if (isIvLogo) {
            Dlog.e("onImageResult")
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    /**
     * Returns shareCardData unchanged (uri still null) when the logo is not ready; otherwise
     * renders v and fills in uri and height.
     */
    private fun onResult(context: Context, v: View, maxWidth: Int, maxHeight: Int): ShareCardData {

        if (isIvLogo) {

            initView(v, maxWidth, maxHeight)
            val viewBitmap = getViewBitmap(v)
            // Output height keeps the on-screen ratio at a 1125 px width: 1125×1.2 = 1350 for four
            // rows, 1125×1.4 = 1575 for five or more, 1125 for square cards.
            val height = if (scheduleType == ShareType.SCHEDULE_TODAY || scheduleType == ShareType.SCHEDULE_DAILY) {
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
            // Scales the density-dependent view bitmap to a fixed pixel size, so the shared image
            // is the same size on every device.
            val bitmap = Bitmap.createScaledBitmap(viewBitmap, 1125, height, true)

            Dlog.e("bitmap: ${bitmap.width}, ${bitmap.height}")

            // Writes the bitmap to the image cache and stores the Uri that the share flow
            // receives.
            shareCardData.uri = getImageCacheBitmap2Uri(context, bitmap)
            return shareCardData
        }
        return shareCardData

    }

    /**
     * Measures view against the given bounds using its own layout params and lays it out at the
     * origin, which an unattached view needs before it can be drawn.
     */
    fun initView(view: View, maxWidth: Int, maxHeight: Int) {
        Dlog.e("maxWidth: $maxWidth, maxHeight: $maxHeight")
        val lp = view.layoutParams ?: return
        val meHeight = measureSpecFromDimension(lp.height, maxHeight)
        val meWidth = measureSpecFromDimension(lp.width, maxWidth)
        view.measure(meWidth, meHeight)
        val w = view.measuredWidth
        val h = view.measuredHeight
        // A zero size means the layout produced nothing to draw, so the view is left as it was.
        if (w == 0 || h == 0) return
        view.layout(0, 0, w, h)
    }

    /**
     * Reuses the size from the last layout pass as exact specs, then draws the view into a new
     * ARGB_8888 bitmap of that size.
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
     * MATCH_PARENT fills the bound exactly, WRAP_CONTENT may use up to the bound, and a fixed size
     * is used as given; bindView's params (match width, wrap height) thus give width = viewWidth
     * and height ≤ viewHeight.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int) = when (dimension) {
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

    /**
     * Renders the inflated root with the size chosen in bindView; it can also be called directly,
     * but returns a card without a Uri until the logo has loaded.
     */
    fun getScheduleCard() = onResult(context, rootViewParent, viewWidth, viewHeight)
}

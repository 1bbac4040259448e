/*
 * Builds a square share card for a music video's view-count milestone, draws it off-screen into a
 * 1125x1125 bitmap and hands it to a listener. Callers call setData first and then bindView.
 * bindView inflates the layout, fills the texts and gauge from the MusicVideo and the stored unit
 * data, then starts the logo and main image loads. Each image path sets its flag, and
 * onImageResult renders the card through getScheduleCard once both flags are true. Rendering
 * measures the inflated root at viewWidth with unbounded height, lays it out, draws it on a
 * canvas, scales it and caches it to get a uri.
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
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

import me.brilelia.blip.R
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.MusicVideo
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.getMilestoneUnit
import me.brilelia.blip.util.getMilestoneUnitShareCard
import me.brilelia.blip.util.getMusicVideoShareCardDateParsing
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.image.CustomImageView

class ShareCardMusicVideoComplete : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Both are set to 375dp in bindView; viewWidth is both the card width and the max width used
     * when measuring for the bitmap.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private lateinit var rootViewParent: View
    private lateinit var ivLogo: ImageView
    lateinit var ivMain: CustomImageView

    private lateinit var data: MusicVideo
    private lateinit var listener: ShareCardResultListener
    private lateinit var shareCardData: ShareCardData
    private lateinit var unitData: ArtistUnitsData

    /**
     * Must run before bindView, which reads data, and before any image callback, since
     * onImageResult calls the listener.
     */
    fun setData(data: MusicVideo, listener: ShareCardResultListener) {
        this.data = data
        this.listener = listener
    }

    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflating with this as root attaches the layout to this view, so rootViewParent is this
        // view itself and is what gets drawn into the bitmap.
        rootViewParent = inflate(context, R.layout.custom_share_music_video_complete, this)

        viewWidth = 375f.dp2px(context).toInt()
        viewHeight = 375f.dp2px(context).toInt()

        val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
        ivLogo = rootViewParent.findViewById(R.id.ivLogo)!!
        val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
        val tvSubTitle = rootViewParent.findViewById<TextView>(R.id.tvSubTitle)!!
        val tvDate = rootViewParent.findViewById<TextView>(R.id.tvDate)!!
        ivMain = rootViewParent.findViewById(R.id.ivMain)!!
        val tvCount = rootViewParent.findViewById<TextView>(R.id.tvCount)!!
        val pbGauge = rootViewParent.findViewById<ProgressBar>(R.id.pbGauge)!!
        val tvGaugeStart = rootViewParent.findViewById<TextView>(R.id.tvGaugeStart)!!
        val tvGaugeGoal = rootViewParent.findViewById<TextView>(R.id.tvGaugeGoal)!!

        // A value must be stored under this key before bindView; setIvLogo reads its unit artist
        // image.
        unitData = Hawk.get("unitData")

        (clMain.layoutParams as ConstraintLayout.LayoutParams).let {
            // Fixes the inner card at 375dp wide; the later measure uses MATCH_PARENT from this
            // view's params and the same viewWidth.
            it.width = viewWidth
            clMain.layoutParams = it
        }

        // The 1:1 ratio and height 1125 match the 1125x1125 bitmap produced in onResult; uri stays
        // null until a render succeeds.
        shareCardData = ShareCardData(
            uri = null,
            ratio = "H,1:1",
            shareType = ShareType.MUSIC_VIDEO,
            height = 1125
        )

        shareCardData.title = context.getString(R.string.str_share_card_music_video_title_4)

        this@ShareCardMusicVideoComplete.data.let { it ->

            // Progress from the previous goal to the current goal, scaled to 0..1000
            val count = if (it.viewCount.current != 0L) {

                // Worked example: previousGoal 1,000,000, goal 2,000,000 and current 1,500,000
                // give a span of 1,000,000 and progress 500,000, so 500.0. A goal not above
                // previousGoal gives a span of 1, which avoids dividing by zero.
                if (it.viewCount.goal != 0L) {
                    val goal = it.viewCount.goal.minus(it.viewCount.previousGoal).let {
                        if(it <= 0) 1L else it
                    }
                    // Converted to Double so the division keeps its fraction before scaling.
                    val current = it.viewCount.current.minus(it.viewCount.previousGoal).toDouble()

                    current / goal * 1000

                } else {
                    0.0
                }
            } else {
                0.0
            }

            // Rounds half to even: 500.5 becomes 500 and 501.5 becomes 502.
            pbGauge.progress = BigDecimal(count).setScale(0, RoundingMode.HALF_EVEN).toInt()

            val mainArtists = it.song.mainArtists
            // Names are joined with ", " and the trailing two characters are cut, so "A, B, "
            // becomes "A, B". A null or empty list leaves "".
            var mainArtistsString = ""
            mainArtists?.forEach { artist ->
                mainArtistsString += "${artist.name}, "
            }
            mainArtistsString = if (mainArtistsString.length > 0)
                mainArtistsString.substring(0, mainArtistsString.length - 2) else mainArtistsString

            tvTitle.text = mainArtistsString

            val song = it.song.title ?: ""
            // A title longer than 15 characters keeps its first 15 plus "...". A null title shows
            // empty.
            tvSubTitle.text = if (song.length > 15) song.substring(0, 15) + "..." else song
            // The date shown is the time of binding, not a value from the data.
            tvDate.text = Date().getMusicVideoShareCardDateParsing()

            tvCount.text = it.viewCount.goal.getMilestoneUnitShareCard()
            tvGaugeGoal.text = String.format(
                context.getString(R.string.str_laboratory_milestone_view),
                it.viewCount.goal.getMilestoneUnit(context)
            )
            // Start and goal labels share one format string; the gauge runs from previousGoal to
            // goal.
            tvGaugeStart.text = String.format(
                context.getString(R.string.str_laboratory_milestone_view),
                it.viewCount.previousGoal.getMilestoneUnit(context)
            )

        }

        // Logo first, then main. The fallback logo path does not call onImageResult itself and
        // relies on a later call from the main image path.
        setIvLogo()
        setIvMain()

    }

    /**
     * Becomes true on any logo outcome and drops back to false when Glide clears the load.
     */
    var isIvLogo: Boolean = false

    private fun setIvLogo() {
        // A missing or empty URL skips Glide and uses the fallback image at once.
        val imageUrl = unitData.unitArtist.image?.getImageUrl(context).orEmpty()

        if (imageUrl.isNotEmpty()) {
            GlideApp.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Dlog.e("onResourceReady: " + imageUrl)
                        ivLogo.setImageBitmap(resource)
                        isIvLogo = true
                        onImageResult()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        ivLogo.loadResIdCircle(thumb150())
                        isIvLogo = true
                        onImageResult()
                    }

                    // A cleared load is not done: Glide restarts a load cleared on stop.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        isIvLogo = false
                        ivLogo.setImageDrawable(placeholder)
                        Dlog.e("1 onLoadCleared: " + imageUrl)
                    }
                })
            // Returns so that, on this path, only the callbacks set the flag.
            return
        } else {
            // Loads the fallback circle resource, and the flag is then set without notifying.
            ivLogo.loadResIdCircle(thumb150())
        }

        isIvLogo = true
    }


    /**
     * Same rules as isIvLogo, for the main image.
     */
    var isIvMain: Boolean = false

    private fun setIvMain() {
        val imageUrl = data.song.image?.getImageUrl(context).orEmpty()

        if (imageUrl.isNotEmpty()) {
            GlideApp.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Dlog.e("onResourceReady: " + imageUrl)
                        ivMain.setImageBitmap(resource)
                        isIvMain = true
                        onImageResult()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed main image also gets the circular fallback, so the card still
                        // renders.
                        ivMain.loadResIdCircle(thumb150())
                        isIvMain = true
                        onImageResult()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        isIvMain = false
                        ivMain.setImageDrawable(placeholder)
                        Dlog.e("1 onLoadCleared: " + imageUrl)
                    }
                })
            return
        } else {
            ivMain.loadResIdCircle(thumb150())
        }

        isIvMain = true
        // Notifies here because no callback will come on this path; it fires the card only if the
        // logo has already finished.
        onImageResult()
    }

    /**
     * Fires only when both flags are true. It is called from the image callbacks and after the
     * fallback main image is set.
     */
    internal fun onImageResult() {
        // A load that is cleared and then completes again sets both flags again, so this can send
        // the listener another card.
        if (isIvLogo && isIvMain) {
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    /**
     * Renders only when the logo flag is true; otherwise it returns shareCardData unchanged, with
     * whatever uri it already holds.
     */
    private fun onResult(context: Context, v: View, maxWidth: Int): ShareCardData {
        if (isIvLogo) {
            initView(v, maxWidth)
            getViewBitmap(v).let {
                shareCardData.height = 1125

                // Scaled to a fixed 1125x1125 whatever the measured size, matching the 1:1 ratio
                // and height set on shareCardData.
                val bitmap = Bitmap.createScaledBitmap(it, 1125, 1125, true)
                Dlog.e("bitmap: " + bitmap.width + ", " + bitmap.height)

                // The cached bitmap's uri is what the listener receives for sharing.
                shareCardData.uri = context.getImageCacheBitmap2Uri(bitmap)
                return shareCardData
            }
        }

        return shareCardData
    }

    /**
     * Does nothing when the view has no layout params. Layout runs only if both measured sizes are
     * non-zero, leaving the old bounds in place otherwise.
     */
    fun initView(view: View, maxWidth: Int) {
        view.layoutParams?.let {
            val widthSpec = measureSpecFromDimension(it.width, maxWidth)
            // Height is unbounded so the card takes its wrapped height
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val width = view.measuredWidth
            val height = view.measuredHeight
            if (width != 0 && height != 0) {
                view.layout(0, 0, width, height)
            }
        }
    }

    /**
     * Re-measures at the current bounds exactly and draws into an ARGB_8888 bitmap. Zero width or
     * height makes Bitmap.createBitmap throw, so initView must have given the view a size.
     */
    private fun getViewBitmap(v: View): Bitmap {
        val width = v.width
        val height = v.height
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        v.measure(widthSpec, heightSpec)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        v.draw(canvas)
        return bmp
    }

    /**
     * Examples with a max of 1125: MATCH_PARENT gives EXACTLY 1125, WRAP_CONTENT gives AT_MOST
     * 1125, and a fixed 300 gives EXACTLY 300.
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
     * Renders the current state of the card; called from onImageResult and usable directly once
     * the images are set.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth)
    }

}

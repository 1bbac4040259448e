/*
 * Builds an offscreen share card for a music video and gives the rendered image to a listener once
 * its images have loaded. setData must run before bindView. bindView inflates the layout into this
 * view and fills the texts, gauge and badge from the MusicVideo and from unit data stored in Hawk,
 * then starts the logo, main and speedometer image loads. Each load sets its own flag in its
 * callback and calls onImageResult. Once all three flags are true, getScheduleCard lays out the
 * root offscreen, draws it to a bitmap scaled to 1125 by 1125, caches it as a uri in shareCardData
 * and passes that to listener.shareCardSuccess.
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
import androidx.core.text.HtmlCompat

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

import kotlin.math.roundToInt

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
import me.brilelia.blip.util.getMusicVideoShareCardDateParsing
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.image.CustomImageView

class ShareCardMusicVideo : LinearLayout {
    /**
     * Read throughout bindView and the image callbacks; as a lateinit property, calling bindView
     * before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var data: MusicVideo
    private lateinit var listener: ShareCardResultListener

    constructor(context: Context?)
            : super(context)

    constructor(context: Context?, attrs: AttributeSet?)
            : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Only stores references; nothing is filled or loaded until bindView runs afterwards.
     */
    fun setData(data: MusicVideo, listener: ShareCardResultListener) {
        this.data = data
        this.listener = listener
    }

    /**
     * View.inflate with this as an attached root returns the root, so this refers to this view
     * itself; getScheduleCard renders it.
     */
    private lateinit var rootViewParent: View

    lateinit var ivLogo: ImageView
    lateinit var ivMain: CustomImageView
    lateinit var ivSpeed: ImageView

    /**
     * Completion flags, one per image, checked together by onImageResult; true means that view
     * already shows its final image or fallback, and onLoadCleared turns the flag back to false.
     */
    var isIvLogo: Boolean = false
    var isIvMain: Boolean = false
    var isIvSpeed: Boolean = false

    private var viewWidth = 0
    private var viewHeight = 0
    private lateinit var shareCardData: ShareCardData

    /**
     * Fills every text, gauge and badge synchronously, then starts the image loads; the card is
     * captured later, from the image callbacks, not from here.
     */
    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        rootViewParent = View.inflate(context, R.layout.custom_share_music_video, this)

        // The 375 dp width becomes the exact measuring width that getScheduleCard passes to
        // initView.
        viewWidth = dp2px(375f, context).toInt()
        viewHeight = dp2px(375f, context).toInt()

        val clMain = rootViewParent.findViewById<View>(R.id.clMain) as ConstraintLayout
        ivLogo = rootViewParent.findViewById<View>(R.id.ivLogo) as ImageView
        val tvTitle = rootViewParent.findViewById<View>(R.id.tvTitle) as TextView
        val tvSubTitle = rootViewParent.findViewById<View>(R.id.tvSubTitle) as TextView
        val tvBadge = rootViewParent.findViewById<View>(R.id.tvBadge) as TextView
        val tvDate = rootViewParent.findViewById<View>(R.id.tvDate) as TextView

        ivMain = rootViewParent.findViewById<View>(R.id.ivMain) as CustomImageView

        ivSpeed = rootViewParent.findViewById<View>(R.id.ivSpeed) as ImageView
        val tvSpeed = rootViewParent.findViewById<View>(R.id.tvSpeed) as TextView
        val tvGaugeCount = rootViewParent.findViewById<View>(R.id.tvGaugeCount) as TextView
        val pbGauge = rootViewParent.findViewById<View>(R.id.pbGauge) as ProgressBar
        val tvGaugeStart = rootViewParent.findViewById<View>(R.id.tvGaugeStart) as TextView
        val tvGaugeGoal = rootViewParent.findViewById<View>(R.id.tvGaugeGoal) as TextView

        // Read here rather than in setIvLogo, which uses unitData.unitArtist.image.
        unitData = Hawk.get<ArtistUnitsData>("unitData")

        var params = clMain.layoutParams as ConstraintLayout.LayoutParams

        // Only the width is fixed; clMain's height comes from its content when initView measures
        // it.
        params.width = viewWidth
        clMain.layoutParams = params

        // Recreated on each bindView; the title is filled per status below, and the height and uri
        // are filled in onResult.
        shareCardData = ShareCardData(null, "H,1:1", ShareType.MUSIC_VIDEO, 1125, null, null, null, null)

        // Speed text rules: below 0.05 shows "0", from 0.95 up is rounded to a whole number for
        // getNumberComma (1234.6 becomes 1235), and anything between keeps one decimal.
        var viewCountPerMinute = "0"
        if (data.viewCountPerMinute < 0.05) {
            viewCountPerMinute = "0"

        } else if (0.95 <= data.viewCountPerMinute) {
            viewCountPerMinute = getNumberComma(data.viewCountPerMinute.roundToInt().toLong())

        }else {
            // Rounds to one decimal by scaling by ten: 0.47 gives 4.7, rounds to 5, then gives
            // 0.5; 0.94 gives 9.4, rounds to 9, then gives 0.9.
            val viewCount = (data.viewCountPerMinute * 10).roundToInt() / 10.0
            if (viewCount != 0.0) { viewCountPerMinute = viewCount.toString() }
        }

        var speedometerProgress = 0.0
        // With a zero goal or zero current count the gauge stays at 0.
        if (data.viewCount.goal != 0L) {
            if (data.viewCount.current != 0L) {
                var divisorValue = data.viewCount.goal - data.viewCount.previousGoal
                // Guards against division by zero or a negative span when goal does not exceed
                // previousGoal.
                if (divisorValue <= 0) divisorValue = 1
                // Progress is per mille of the span from previousGoal to goal: previous 500,000,
                // goal 1,000,000 and current 750,000 give 250,000 / 500,000 × 1000 = 500. A
                // current below previousGoal gives a negative value, which ProgressBar clamps to
                // its minimum.
                speedometerProgress = ((data.viewCount.current - data.viewCount.previousGoal) / divisorValue.toDouble()) * 1000
            }
        }

        // HALF_EVEN rounds ties to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4.
        val scaledProgress = BigDecimal(speedometerProgress).setScale(0, RoundingMode.HALF_EVEN)
        pbGauge.progress = scaledProgress.toInt()

        var mainArtistName = ""
        // Joins names with ", " and then drops the trailing separator: "A" and "B" give "A, B, ",
        // then "A, B". A null or empty list leaves the title empty.
        data.song.mainArtists?.forEach { mainArtist ->
            mainArtistName += mainArtist.name + ", "
        }
        if (mainArtistName.isNotEmpty()) {
            mainArtistName = mainArtistName.substring(0, mainArtistName.length - 2)
        }
        tvTitle.text = mainArtistName

        var songTitle = data.song.title ?: ""

        // A 20-character title keeps its first 15 characters plus "...".
        if (songTitle.length > 15) {
            songTitle = songTitle.substring(0, 15) + "..."

        }

        tvSubTitle.text = songTitle
        tvDate.text = getMusicVideoShareCardDateParsing(Date())
        tvGaugeCount.text = getNumberComma(data.viewCount.current)
        // Set before the status switch because statuses 1 and 2 put tvGaugeGoal.text into the
        // share title.
        tvGaugeGoal.text = String.format(context.getString(R.string.str_laboratory_milestone_view), getMilestoneUnit(data.viewCount.goal, context))
        tvGaugeStart.text = String.format(context.getString(R.string.str_laboratory_milestone_view), getMilestoneUnit(data.viewCount.previousGoal, context))

        // Statuses -1 and 0 force the speed text to "0" and load their own speedometer image.
        // Statuses 1, 2 and 4 set the share title. Status 3, and any value not listed, leaves the
        // title unset.
        when (data.status) {
            -1 -> {
                tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_00)
                tvBadge.text = context.resources.getString(R.string.str_laboratory_milestone_badge_00)
                viewCountPerMinute = "0"

                setIvSpeed(R.drawable.blip_lab_ic_speedometer_error)
            }

            0 -> {
                tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_0)
                tvBadge.text = context.resources.getString(R.string.str_laboratory_milestone_badge_0)
                viewCountPerMinute = "0"

                setIvSpeed(R.drawable.blip_lab_ic_speedometer_freeze)
            }

            1 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_music_video_title_2), tvGaugeGoal.text)

                tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_1)
                tvBadge.text = context.resources.getString(R.string.str_laboratory_milestone_badge_1)

            }

            2 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_music_video_title_3), tvGaugeGoal.text)

                tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_2)
                tvBadge.text = context.resources.getString(R.string.str_laboratory_milestone_badge_2)

            }

            3 -> {
                tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_3)
                tvBadge.text = context.resources.getString(R.string.str_laboratory_milestone_badge_3)

            }

            4 -> {
                shareCardData.title = context.getString(R.string.str_share_card_music_video_title_1)

                tvBadge.setBackgroundResource(R.drawable.shadow_laboratory_hits_4)
                tvBadge.text = context.resources.getString(R.string.str_laboratory_milestone_badge_4)

            }
        }

        // The count is inserted into the resource string, which is then parsed as legacy HTML, so
        // markup in that string styles the output.
        val text = String.format(context.getString(R.string.str_share_card_music_video_view_count), viewCountPerMinute)
        tvSpeed.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Started after all texts are set, so whichever callback finishes last captures a fully
        // filled view.
        setIvLogo()
        setIvMain()

        // For status -1 or 0 with speed 1 to 3, two loads target ivSpeed, and the image shown is
        // whichever onResourceReady arrives last. Each of these callbacks also calls
        // onImageResult.
        when (data.speed) {
            1 -> {
                setIvSpeed(R.drawable.ic_sharecard_speedometer_low)
            }
            2 -> {
                setIvSpeed(R.drawable.ic_sharecard_speedometer_average)
            }
            3 -> {
                setIvSpeed(R.drawable.ic_sharecard_speedometer_high)
            }
        }
    }

    /**
     * Assigned in bindView from Hawk; setIvLogo reads it, so it must run after that assignment.
     */
    private lateinit var unitData: ArtistUnitsData

    /**
     * Uses a circle-cropped network image when the unit artist image gives a non-empty url, and
     * the thumb150 fallback otherwise.
     */
    private fun setIvLogo() {
        val image = unitData.unitArtist.image
        if (image != null) {
            var url = getImageUrl(image, context)
            if (url.isEmpty()) {
                ivLogo.loadResIdCircle(thumb150())

            } else {
                // An asynchronous bitmap load; the callbacks set the flag and run the completion
                // check.
                GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            Dlog.e("onResourceReady: " + url)

                            ivLogo.setImageBitmap(resource)

                            isIvLogo = true
                            onImageResult()

                        }

                        // A failed load still counts as done once the fallback is set, so one bad
                        // url does not hold back the card.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Dlog.e("onLoadFailed: " + url)
                            ivLogo.loadResIdCircle(thumb150())
                            isIvLogo = true
                            onImageResult()
                        }

                        // A cleared load is not done: Glide restarts a load cleared on stop.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            isIvLogo = false
                            ivLogo.setImageDrawable(placeholder)
                            Dlog.e("1 onLoadCleared: " + url)

                        }
                    })
                // Returns early so that only the asynchronous callbacks set isIvLogo on this path.
                return
            }

        } else {
            ivLogo.loadResIdCircle(thumb150())
        }

        // The synchronous fallback paths set the flag without calling onImageResult; the check
        // then runs from another image's callback.
        isIvLogo = true
    }

    /**
     * Same flow as setIvLogo for the song image, but without the circle crop on the network load.
     */
    private fun setIvMain() {
        val image = data.song.image
        if (image != null) {
            var url = getImageUrl(image, context)
            if (url.isEmpty()) {
                ivMain.loadResIdCircle(thumb150())

            } else {
                GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            Dlog.e("onResourceReady: " + url)

                            ivMain.setImageBitmap(resource)

                            isIvMain = true
                            onImageResult()

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Dlog.e("onLoadFailed: " + url)
                            ivMain.loadResIdCircle(thumb150())
                            isIvMain = true
                            onImageResult()
                        }

                        // Clearing the flag means onImageResult cannot complete until this target
                        // receives a resource again.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            isIvMain = false
                            ivMain.setImageDrawable(placeholder)
                            Dlog.e("1 onLoadCleared: " + url)

                        }
                    })
                return
            }

        } else {
            ivMain.loadResIdCircle(thumb150())
        }

        isIvMain = true
    }

    /**
     * Loads a drawable resource through Glide as a bitmap. Only onResourceReady sets isIvSpeed, so
     * the card waits until a speedometer bitmap arrives.
     */
    private fun setIvSpeed(resId: Int) {
        GlideApp.with(context)
                .asBitmap()
                .load(resId)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Dlog.e("onResourceReady: " + resId)

                        ivSpeed.setImageBitmap(resource)

                        isIvSpeed = true
                        onImageResult()

                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                        isIvSpeed = false
                        ivSpeed.setImageDrawable(placeholder)
                        Dlog.e("1 onLoadCleared: " + resId)

                    }
                })
    }

    /**
     * Called from each image callback. It can reach the listener more than once, for example when
     * a second speedometer load or a restarted load finds every flag already true.
     */
    internal fun onImageResult() {
        if (isIvLogo && isIvMain && isIvSpeed) {
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    /**
     * Captures the view only when isIvLogo is set; otherwise it returns shareCardData without
     * setting height or uri here.
     */
    private fun onResult(context: Context, view: View, width: Int): ShareCardData {
        if (this.isIvLogo) {
            initView(view, width)
            val viewBitmap = getViewBitmap(view)

            shareCardData.height = 1125
            // Forced to 1125 by 1125 whatever the measured height, so a capture that is not square
            // is stretched.
            val scaledBitmap = Bitmap.createScaledBitmap(viewBitmap, 1125, 1125, true)

            Dlog.e("bitmap: " + scaledBitmap.width + ", " + scaledBitmap.height)

            // The cached uri is how listeners receive the image; the bitmap itself is not kept.
            shareCardData.uri = getImageCacheBitmap2Uri(context, scaledBitmap)
        }

        return shareCardData
    }

    /**
     * Measures with a width spec from the view's own layout params and an unspecified height. With
     * the MATCH_PARENT params set in bindView, the width is exactly maxWidth and the height is
     * whatever the content needs.
     */
    fun initView(view: View, maxWidth: Int) {
        val layoutParams = view.layoutParams
        // Without layout params there is nothing to size from, and the view keeps its current
        // bounds.
        if (layoutParams == null) {
            return
        }
        // Pre-measure the view so that height/ width of child view is known.
        view.measure(measureSpecFromDimension(layoutParams.width, maxWidth),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Lay out the offscreen view with its pre-measured size.
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        // A zero measured side skips layout. getViewBitmap then reads the old size, and
        // Bitmap.createBitmap rejects a zero width or height.
        if (measuredWidth != 0 && measuredHeight != 0) {
            view.layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * Re-measures at the current laid-out size with EXACTLY specs, lays out again, and draws the
     * whole tree onto an ARGB_8888 canvas of that size.
     */
    private fun getViewBitmap(view: View): Bitmap {
        val width = view.width
        val height = view.height

        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY)

        view.measure(measuredWidth, measuredHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * MATCH_PARENT becomes an exact spec at the maximum, WRAP_CONTENT becomes an AT_MOST cap at
     * the maximum, and a pixel value is used exactly as given.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        return when (dimension) {
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
        }
    }

    /**
     * Renders the root at viewWidth and returns the shared shareCardData; onImageResult calls it
     * once all flags are true.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth)
    }
}

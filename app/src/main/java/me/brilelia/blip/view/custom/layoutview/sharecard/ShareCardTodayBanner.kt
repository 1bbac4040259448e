/*
 * Builds an off-screen square share card for a today banner and turns it into a cached image.
 * setData must run before bindView, because bindView reads the lateinit data, name and listener.
 * bindView inflates the layout, fills the type, title and date texts, then starts the logo load.
 * Once the logo holds an image or the placeholder, onImageResult asks getScheduleCard for the
 * card. That call lays out the inflated root at the 375dp width, draws it into a bitmap, scales it
 * to 1125 by 1125 and stores its cache Uri in shareCardData before the listener receives it.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.annotation.SuppressLint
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

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat

import me.brilelia.blip.R
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.model.TodayBanner
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.thumb150

class ShareCardTodayBanner : LinearLayout {
    private lateinit var rootViewParent: View
    private lateinit var shareCardData: ShareCardData
    internal lateinit var ivLogo: ImageView
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private lateinit var data: TodayBanner
    private lateinit var name: String
    private lateinit var listener: ShareCardResultListener
    private lateinit var unitData: ArtistUnitsData
    /**
     * Set true once ivLogo holds the loaded image or the placeholder; onImageResult and onResult
     * do nothing while it is false, and onLoadCleared resets it.
     */
    internal var isIvLogo: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setData(data: TodayBanner, name: String, listener: ShareCardResultListener) {
        this.data = data
        this.name = name
        this.listener = listener
    }

    @SuppressLint("SimpleDateFormat")
    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootViewParent = View.inflate(context, R.layout.custom_share_today_banner, this)

        // viewWidth is the width limit passed to initView when getScheduleCard measures the card.
        viewWidth = dp2px(375f, context).toInt()
        viewHeight = dp2px(375f, context).toInt()

        val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
        ivLogo = rootViewParent.findViewById(R.id.ivLogo)!!
        val tvType: TextView = rootViewParent.findViewById(R.id.tvType)!!
        val tvDate: TextView = rootViewParent.findViewById(R.id.tvDate)!!
        val tvTitle: TextView = rootViewParent.findViewById(R.id.tvTitle)!!

        // Read from Hawk storage under "unitData"; its unitArtist supplies the artist name in both
        // debut titles, so debut cards rely on it being stored beforehand.
        unitData = Hawk.get("unitData")

        // Pins the main container to the 375dp width, so the captured image has the same layout
        // width on any screen.
        val clMainParam = clMain.layoutParams as ConstraintLayout.LayoutParams
        clMainParam.width = viewWidth
        clMain.layoutParams = clMainParam

        // Fresh card state for each bind; shareType and title are overwritten below, and uri is
        // filled only in onResult.
        shareCardData = ShareCardData(null, "H,1:1", ShareType.EXCEED, 1125, null, null, null, null)

        shareCardData.title = context.getString(R.string.str_share_card_today_banner_title)

        // cardTypeId 703 picks the birthday texts with the given name; every other id gets the
        // debut texts, which use the stored artist name instead of name.
        if (data.cardTypeId == 703) {
            shareCardData.shareType = ShareType.BIRTH_DAY
            tvType.text = context.getString(R.string.str_share_card_today_banner_birth_title)
            tvTitle.text = String.format(context.getString(R.string.str_share_card_today_banner_birth), name)

        } else {
            shareCardData.shareType = ShareType.DEBUT
            tvType.text = context.getString(R.string.str_share_card_today_banner_debut_title)
            // A dateDiff of zero or below skips this block, leaving tvTitle as the layout set it
            // unless the year block below writes it.
            if (data.dateDiff > 0) {

                if (getLanguage() == "en") {
                    // English ordinal suffix (1st, 2nd, 3rd, 11th...)
                    val lastTwoDigits = data.dateDiff % 100

                    val lastStr = lastTwoDigits.toString()
                    var lastDigit = lastStr.substring(lastStr.length - 1, lastStr.length)

                    // Worked example: dateDiff 112 gives lastTwoDigits 12, so the 11 to 13 rule
                    // gives "th"; 101 gives 1 and "st"; 23 gives last digit 3 and "rd".
                    val numStr = when (lastTwoDigits) {
                        11, 12, 13 -> "th"
                        else -> {
                            when (lastDigit) {
                                "1" -> "st"
                                "2" -> "nd"
                                "3" -> "rd"
                                else -> "th"
                            }
                        }
                    }
                    // The suffix is appended to the formatted count and passed as one format
                    // argument.
                    tvTitle.text = String.format(context.getString(R.string.str_share_card_today_banner_debut_day), getArtistNameByLanguage(unitData.unitArtist, getLanguage()), getNumberComma(data.dateDiff.toLong()) + numStr)
                } else {
                    tvTitle.text = String.format(context.getString(R.string.str_share_card_today_banner_debut_day), getArtistNameByLanguage(unitData.unitArtist, getLanguage()), getNumberComma(data.dateDiff.toLong()))
                }
            }
            // Runs after the day block, so when both yearDiff and dateDiff are positive the year
            // title replaces the day title.
            if (data.yearDiff > 0) {

                if (getLanguage() == "en") {
                    // Same ordinal rule as for days, e.g. yearDiff 2 gives "nd", 12 gives "th" and
                    // 22 gives "nd".
                    val lastTwoDigits = data.yearDiff % 100

                    val lastStr = lastTwoDigits.toString()
                    var lastDigit = lastStr.substring(lastStr.length - 1, lastStr.length)

                    val numStr = when (lastTwoDigits) {
                        11, 12, 13 -> "th"
                        else -> {
                            when (lastDigit) {
                                "1" -> "st"
                                "2" -> "nd"
                                "3" -> "rd"
                                else -> "th"
                            }
                        }
                    }

                    tvTitle.text = String.format(context.getString(R.string.str_share_card_today_banner_debut_year), getArtistNameByLanguage(unitData.unitArtist, getLanguage()), getNumberComma(data.yearDiff.toLong()) + numStr)
                } else {
                    tvTitle.text = String.format(context.getString(R.string.str_share_card_today_banner_debut_year), getArtistNameByLanguage(unitData.unitArtist, getLanguage()), getNumberComma(data.yearDiff.toLong()))
                }

            }
        }

        // data.date must be in yyyy-MM-dd form, since parse throws ParseException on text it
        // cannot read; a null date skips the block, and only en, ja and ko set tvDate, other
        // languages keeping the layout text.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        data.date?.apply {
            val dt = sdf.parse(this)
            if (dt != null) {
                when (getLanguage()) {
                    "en" -> tvDate.text = SimpleDateFormat("MMM dd yyyy").format(dt.time)
                    "ja" -> tvDate.text = SimpleDateFormat("yyyy.MM.dd").format(dt.time)
                    "ko" -> tvDate.text = SimpleDateFormat("yyyy.MM.dd").format(dt.time)
                }
            }
        }
        // Called last because the no-URL branch reports the card at once, and the texts must
        // already be filled by then.
        setIvLogo()
    }

    /**
     * With no image URL, the placeholder is loaded and the card is reported at once.
     */
    private fun setIvLogo() {
        // A null image gives the empty string, which selects the placeholder branch below.
        val imgUrl = data.image?.run {
            getImageUrl(this, context)
        } ?: ""

        if (imgUrl.isNotEmpty()) {
            GlideApp
                .with(context)
                .asBitmap()
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    // Clearing drops the flag without reporting, so later getScheduleCard calls
                    // return the card without a fresh capture.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        isIvLogo = false
                        ivLogo.setImageDrawable(placeholder)
                        Dlog.e("1 onLoadCleared: $imgUrl")
                    }

                    // A failed load still reports a card, drawn with the placeholder image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Dlog.e("onLoadFailed: $imgUrl")
                        ivLogo.loadResIdCircle(thumb150())
                        isIvLogo = true
                        onImageResult()
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Dlog.e("onResourceReady: $imgUrl")
                        ivLogo.setImageBitmap(resource)
                        isIvLogo = true
                        onImageResult()
                    }
                })
        } else {
            ivLogo.loadResIdCircle(thumb150())
            isIvLogo = true
            onImageResult()
        }
    }

    /**
     * Called from both Glide callbacks and the no-URL branch; the listener receives the capture
     * only while the logo is set.
     */
    internal fun onImageResult() {
        if (isIvLogo) {
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    /**
     * With the logo set, it lays out v at containerWidth, snapshots it, forces a 1125-pixel square
     * and writes its Uri. Otherwise the current shareCardData is returned unchanged. For example,
     * at density 3 the 375dp width is already 1125 pixels, while at density 2 it is 750 and gets
     * scaled up.
     */
    private fun onResult(context: Context, v: View, containerWidth: Int): ShareCardData {
        if (isIvLogo) {
            shareCardData = shareCardData.apply {
                initView(v, containerWidth)
                val bitmap = getViewBitmap(v)
                height = 1125

                val scaleBitmap = Bitmap.createScaledBitmap(bitmap, 1125, 1125, true)
                uri = getImageCacheBitmap2Uri(context, scaleBitmap)
            }
        }
        return shareCardData
    }

    /**
     * Measures the view against containerWidth with unlimited height, then lays it out at its
     * measured size so getViewBitmap sees a real width and height; missing layoutParams or a zero
     * measured size returns early and skips the layout.
     */
    fun initView(view: View, containerWidth: Int) {
        val layoutParams = view.layoutParams ?: return

        val widthMeasureSpec = measureSpecFromDimension(layoutParams.width, containerWidth)

        view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width == 0 || height == 0) return
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Re-measures exactly at the size left by initView, lays out again at that size, and draws the
     * view into a new ARGB_8888 bitmap of the same size.
     */
    private fun getViewBitmap(v: View): Bitmap {
        val width = v.width
        val height = v.height
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        v.measure(widthMeasureSpec, heightMeasureSpec)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(returnedBitmap)
        v.draw(c)
        return returnedBitmap
    }

    /**
     * WRAP_CONTENT may use up to maxDimension, MATCH_PARENT takes exactly maxDimension, and a
     * fixed pixel size is used exactly, e.g. 300 gives EXACTLY 300.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        val measureSpec = when (dimension) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
            else -> View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
        }
        return measureSpec
    }

    /**
     * Needs bindView first, because rootViewParent is lateinit and is only set there.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth)
    }
}

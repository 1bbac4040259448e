/*
 * Builds a fixed-width share card for a music video and fills it with the artist names, a
 * shortened song title, today's date and a description. It then loads two images and renders the
 * whole view into a 1125×1125 bitmap, whose cached URI is handed to a ShareCardResultListener.
 * Callers must call setData before bindView, because bindView reads the data and the image
 * callbacks use the listener. Image loading is the only asynchronous step: each image sets its own
 * flag, either at once when there is no URL or later in a Glide callback, and onImageResult
 * delivers the card once both flags are true. Rendering runs getScheduleCard → onResult → initView
 * → getViewBitmap: the view is measured at the card width with unbounded height, laid out, and
 * drawn onto a canvas.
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
import androidx.core.text.HtmlCompat

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk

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
import me.brilelia.blip.util.getMusicVideoShareCardDateParsing
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.image.CustomImageView

class ShareCardMusicVideoFreeze : LinearLayout {

    /**
     * Holds what inflate returns when this view is the root, which is this layout itself, so
     * rendering it captures the whole card.
     */
    private lateinit var rootViewParent: View

    private lateinit var ivLogo: ImageView
    private lateinit var ivMain: CustomImageView

    private lateinit var data: MusicVideo
    private lateinit var listener: ShareCardResultListener

    private lateinit var shareCardData: ShareCardData

    /**
     * Card width in pixels, 375dp converted for the screen density; used as clMain's width and as
     * the maximum width when the view is measured for rendering.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private lateinit var unitData: ArtistUnitsData

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Must run before bindView, which reads data while binding, and before any image callback,
     * which reports through listener.
     */
    fun setData(data: MusicVideo, listener: ShareCardResultListener) {
        this.data = data
        this.listener = listener
    }

    fun bindView() {
        // The MATCH_PARENT width set here is what makes initView measure the view at exactly
        // viewWidth when rendering.
        this.layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        rootViewParent = inflate(context, R.layout.custom_share_music_video_freeze, this)

        viewWidth = 375f.dp2px(context).toInt()
        viewHeight = 375f.dp2px(context).toInt()

        val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
        ivLogo = rootViewParent.findViewById(R.id.ivLogo)!!
        val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
        val tvSubTitle = rootViewParent.findViewById<TextView>(R.id.tvSubTitle)!!
        val tvDate = rootViewParent.findViewById<TextView>(R.id.tvDate)!!
        ivMain = rootViewParent.findViewById(R.id.ivMain)!!
        val tvDesc = rootViewParent.findViewById<TextView>(R.id.tvDesc)!!
        unitData = Hawk.get("unitData")

        val mainLayoutParams = clMain.layoutParams as ConstraintLayout.LayoutParams
        mainLayoutParams.apply {
            width = viewWidth
        }
        clMain.layoutParams = mainLayoutParams

        // 1125 is also the pixel size that onResult scales the rendered bitmap to.
        shareCardData = ShareCardData(null, "H,1:1", ShareType.MUSIC_VIDEO, 1125)
        shareCardData.title = context.getString(R.string.str_share_card_music_video_title_5)

        val mainArtist = data.song.mainArtists
        var mainArtistName = ""
        // Each name gets a trailing separator, so names A and B give "A, B, ", and the next step
        // drops the last two characters to leave "A, B"; a null or empty list leaves the title
        // empty.
        mainArtist?.forEach {
            mainArtistName += "${it.name}, "
        }
        if (mainArtistName.isNotEmpty())
            mainArtistName = mainArtistName.removeRange(mainArtistName.length - 2 until mainArtistName.length)

        // 메인 아티스트 네임
        tvTitle.text = mainArtistName

        var songName = data.song.title ?: ""
        // A title longer than 15 characters keeps its first 15 and gains "...", so a 20-character
        // title becomes 18 characters; a title of exactly 15 is unchanged.
        songName = if(songName.length > 15) songName.removeRange(15 until songName.length) + "..." else songName

        // 노래 제목
        tvSubTitle.text = songName

        // 현재 날짜
        val withData = Date()
        tvDate.text = withData.getMusicVideoShareCardDateParsing()

        // 설명
        tvDesc.text = HtmlCompat.fromHtml(context.getString(R.string.str_share_card_music_video_freeze), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Order matters: setIvLogo never calls onImageResult itself, so the check at the end of
        // setIvMain's immediate path covers the case where neither image needs a network load.
        setIvLogo()
        setIvMain()
    }

    private fun setIvLogo() {
        // Reads the stored unit data again rather than using the field assigned in bindView.
        val unitData = Hawk.get<ArtistUnitsData>("unitData")
        val unitImg = unitData.unitArtist.image

        if (unitImg != null) {
            val srcUrl = unitImg.getImageUrl(context)
            // An empty URL falls through past the if, so it also marks the logo done without any
            // load.
            if (srcUrl.isEmpty())
                ivLogo.loadResIdCircle(thumb150())
            else {
                GlideApp.with(context)
                    .asBitmap()
                    .load(srcUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            Dlog.e("onResourceReady: $srcUrl")
                            ivLogo.setImageBitmap(resource)
                            isIvLogo = true
                            onImageResult()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Dlog.e("onLoadFailed: $srcUrl")
                            ivLogo.loadResIdCircle(thumb150())
                            isIvLogo = true
                            onImageResult()
                        }

                        // Glide clears the target when the request is released; resetting the flag
                        // stops a later onImageResult from producing a card without this image.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            isIvLogo = false
                            ivLogo.setImageDrawable(placeholder)
                            Dlog.e("1 onLoadCleared: $srcUrl")
                        }
                    })
                // the flag is set once the image has loaded
                return
            }
        } else {
            ivLogo.loadResIdCircle(thumb150())
        }
        // Reached when there is no image or the URL is empty; the placeholder is set
        // synchronously, so the logo counts as done.
        isIvLogo = true
    }

    private fun setIvMain() {
        // Same flow as setIvLogo, but the loaded bitmap is not circle-cropped; only the fallback
        // placeholder is circular.
        val unitImg = data.song.image
        if (unitImg != null) {
            val srcUrl = unitImg.getImageUrl(context)
            if (srcUrl.isEmpty())
                ivMain.loadResIdCircle(thumb150())
            else {
                GlideApp.with(context)
                    .asBitmap()
                    .load(srcUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            Dlog.e("onResourceReady: $srcUrl")
                            ivMain.setImageBitmap(resource)
                            isIvMain = true
                            onImageResult()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Dlog.e("onLoadFailed: $srcUrl")
                            ivMain.loadResIdCircle(thumb150())
                            isIvMain = true
                            onImageResult()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            isIvMain = false
                            ivMain.setImageDrawable(placeholder)
                            Dlog.e("1 onLoadCleared: $srcUrl")
                        }
                    })
                // the flag is set once the image has loaded
                return
            }
        } else {
            ivMain.loadResIdCircle(thumb150())
        }
        // Unlike setIvLogo, this immediate path calls onImageResult, which produces the card if
        // the logo is already done.
        isIvMain = true
        onImageResult()
    }

    /**
     * Completion flags for the two images; onImageResult builds and delivers the card only when
     * both are true.
     */
    internal var isIvLogo = false
    internal var isIvMain = false

    internal fun onImageResult() {
        // The card is produced only when both images are done. This check runs from the image
        // callbacks and after setIvMain, so whichever image is done second triggers it.
        if (isIvLogo && isIvMain) {
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    private fun onResult(context: Context, v: View, maxWidth: Int): ShareCardData {
        // When the logo flag is false, nothing is rendered and shareCardData is returned without a
        // uri being assigned here.
        if (isIvLogo) {
            initView(v, maxWidth)
            val bitmap = v.getViewBitmap()
            shareCardData.height = 1125
            // The drawn bitmap is viewWidth wide and as tall as the content measured, and it is
            // then stretched to 1125 by 1125 whatever its aspect ratio.
            val target = Bitmap.createScaledBitmap(bitmap, 1125, 1125, true)
            Dlog.e("bitmap: ${target.width}, ${target.height}")
            shareCardData.uri = context.getImageCacheBitmap2Uri(target)
        }
        return shareCardData
    }

    /**
     * Measures the view at the width its layout params ask for, capped or fixed by maxWidth, with
     * unbounded height so the height follows the content, then lays it out at the origin.
     */
    fun initView(view: View, maxWidth: Int) {
        val params: ViewGroup.LayoutParams = view.layoutParams ?: return
        val widthMeasureSpec = measureSpecFromDimension(params.width, maxWidth)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        val w = view.measuredWidth
        val h = view.measuredHeight
        if (w == 0 || h == 0) return//w,h 计算得出等于0，则后续绘制就不会执行了
        view.layout(0, 0, w, h)
    }

    /**
     * Re-measures the view at its current laid-out size with EXACTLY specs, lays it out again, and
     * draws it onto a new ARGB_8888 bitmap of that size.
     */
    private fun View.getViewBitmap(): Bitmap {
        val w = width
        val h = height
        val widthMS = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        val heightMS = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        measure(widthMS, heightMS)
        layout(0, 0, measuredWidth, measuredHeight)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        draw(canvas)
        return bmp
    }

    /**
     * Maps a layout-params dimension to a measure spec: with a max of 1125, WRAP_CONTENT gives
     * AT_MOST 1125, MATCH_PARENT gives EXACTLY 1125, and a fixed 300 gives EXACTLY 300, ignoring
     * the maximum.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        return when (dimension) {
            LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(maxDimension, MeasureSpec.AT_MOST)
            LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(maxDimension, MeasureSpec.EXACTLY)
            else -> MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY)
        }
    }

    /**
     * Renders the current view at viewWidth; onImageResult calls this once both images are done.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth)
    }
}

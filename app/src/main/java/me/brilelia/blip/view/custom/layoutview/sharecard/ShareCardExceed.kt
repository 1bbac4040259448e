/*
 * Builds a square share card image for an Exceed record and hands it to a ShareCardResultListener.
 * setData stores the record, title and listener, and bindView then inflates the layout and fills
 * the texts by exceedType and serviceId. bindView also starts Glide loads for the type icon and
 * the artist logo. The flags isIvType and isIvLogo track the two images, and onImageResult reports
 * only when both are true. The report goes through getScheduleCard, which measures this view,
 * draws it to a bitmap, scales it to 1125 by 1125 and caches it as the card's Uri.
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

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.model.Song
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getExceedUnit
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class ShareCardExceed: LinearLayout {

    private lateinit var rootViewParent: View
    private lateinit var unitData: ArtistUnitsData
    private lateinit var shareCardData: ShareCardData
    private lateinit var data: Exceed
    /**
     * Shown in tvTitle; stays empty if setData is never called.
     */
    private var title = ""

    lateinit var ivLogo: ImageView
    lateinit var ivType: ImageView

    /**
     * 375dp converted to pixels in bindView; used as clMain's width and as the maximum width when
     * the card is measured for drawing.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Readiness flags for the two images. A failed logo load still sets isIvLogo, and exceed cases
     * without a type icon set isIvType directly.
     */
    var isIvLogo: Boolean = false
    var isIvType: Boolean = false

    private lateinit var listener: ShareCardResultListener

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle)

    /**
     * Must run before bindView, because data and listener are lateinit and are read there and in
     * onImageResult.
     */
    fun setData(data: Exceed, title: String, listener: ShareCardResultListener) {
        this.data = data
        this.title = title
        this.listener = listener
    }

    fun bindView() {
        // The MATCH_PARENT width is read later by initView, so the card is measured at exactly
        // viewWidth.
        layoutParams = ViewGroup.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // View.inflate with this as root returns this view, so rootViewParent is the card itself
        // and is what gets drawn.
        rootViewParent = View.inflate(context, R.layout.custom_share_exceed, this)
        viewWidth = 375f.dp2px(context).toInt()
        viewHeight = 375f.dp2px(context).toInt()

        val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
        ivLogo = rootViewParent.findViewById(R.id.ivLogo)!!

        val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
        ivType = rootViewParent.findViewById(R.id.ivType)!!
        val tvTitleRight = rootViewParent.findViewById<TextView>(R.id.tvTitleRight)!!
        val tvDesc = rootViewParent.findViewById<TextView>(R.id.tvDesc)!!

        // Artist data read from Hawk storage; the card titles and the logo URL both come from it.
        unitData = Hawk.get("unitData")

        val params = clMain.layoutParams as ConstraintLayout.LayoutParams
        params.width = viewWidth
        clMain.layoutParams = params

        // The uri stays null until onResult fills it. The 1125 height matches the square bitmap
        // onResult produces.
        shareCardData = ShareCardData(null, "H,1:1", ShareType.EXCEED, 1125)

        tvTitle.text = title

        // Exceed value formatted with a unit chosen by exceedType; the result is inserted into the
        // right-hand title.
        val unit = data.value.getExceedUnit(context, data.exceedType)

        // Each case sets the card title, the type icon and the right-hand text. A case with no
        // icon sets isIvType to true so the card only waits for the logo. For example, type 4 with
        // serviceId 11 loads the Spotify icon, while serviceId 99 only sets the flag.
        when(data.exceedType) {
            2 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_1), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                setIvType(R.drawable.img_sharecard_heart_round_120)
                tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_1), unit)
                // Types 2 and 3 describe a song with its artists; types 4, 5 and 6 show data.title
                // instead.
                setTitle(tvDesc, data.song)
            }
            3 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_2), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                setIvType(R.drawable.img_sharecard_youtube_round_120)
                tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_2), unit)
                setTitle(tvDesc, data.song)
            }
            4 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_4), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                when(data.serviceId) {
                    11 -> {
                        setIvType(R.drawable.img_sharecard_spotify_round_120)
                        tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_8), unit)
                    }
                    51 -> {
                        setIvType(R.drawable.img_sharecard_facebook_round_120)
                        tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_6), unit)
                    }
                    52 -> {
                        setIvType(R.drawable.img_sharecard_insta_round_120)
                        tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_7), unit)
                    }
                    53 -> {
                        setIvType(R.drawable.img_sharecard_twitter_round_120)
                        tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_5), unit)
                    }
                    else -> {
                        isIvType = true
                    }
                }
                tvDesc.setTextEmptyCheck(data.title, "", true)
            }
            5 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_4), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                setIvType(R.drawable.img_sharecard_fancafe_round_120)
                tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_4), unit)
                tvDesc.setTextEmptyCheck(data.title, "", true)
            }
            6 -> {
                // For any serviceId other than 6, shareCardData.title and tvTitleRight are left
                // unset.
                if(data.serviceId == 6) {
                    shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_3), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                    setIvType(R.drawable.img_sharecard_youtube_round_120)
                    tvTitleRight.text = String.format(context.getString(R.string.str_laboratory_exceed_type_title_3), unit)
                } else {
                    isIvType = true
                }
                tvDesc.setTextEmptyCheck(data.title, "", true)
            }
            else -> {
                isIvType = true
            }
        }

        // Started after the type icon. Both loads finish asynchronously, so whichever completes
        // second triggers the report.
        setIvLogo()

    }

    private fun setIvLogo() {
        // A null image gives an empty URL, which takes the local placeholder path below.
        val strImgUrl = if(unitData.unitArtist.image != null) unitData.unitArtist.image!!.getImageUrl(context) else ""
        if(strImgUrl.isNotEmpty()) {
            GlideApp.with(context)
                .asBitmap()
                .load(strImgUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(object : CustomTarget<Bitmap>() {
                    // A cleared load is not done: Glide restarts a load cleared on stop, and its
                    // onResourceReady or onLoadFailed reports then.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        isIvLogo = false
                        ivLogo.setImageDrawable(placeholder)
                        Dlog.e("1 onLoadCleared: $strImgUrl")
                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Dlog.e("onLoadFailed: $strImgUrl")
                        // A failed load still counts as done, using the fallback thumbnail so the
                        // card can still be produced.
                        ivLogo.loadResIdCircle(thumb150())
                        isIvLogo = true
                        onImageResult()
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Dlog.e("onResourceReady: $strImgUrl")
                        ivLogo.setImageBitmap(resource)
                        isIvLogo = true
                        onImageResult()
                    }
                })
        } else  {
            // No remote image: the logo is marked done and onImageResult reports if the type icon
            // is already handled; otherwise the type icon's callback reports.
            isIvLogo = true
            ivLogo.loadResIdCircle(thumb150())
            onImageResult()
        }

    }

    /**
     * Loads a local drawable as a bitmap into ivType and marks the type icon ready. onImageResult
     * then reports if the logo is also done.
     */
    private fun setIvType(resId: Int) {
        GlideApp.with(context)
            .asBitmap()
            .load(resId)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Dlog.e("onResourceReady: $resId")
                    ivType.setImageBitmap(resource)
                    isIvType = true
                    onImageResult()
                }
                // A cleared load is not done; Glide restarts a load cleared on stop.
                override fun onLoadCleared(placeholder: Drawable?) {
                    isIvType = false
                    ivType.setImageDrawable(placeholder)
                    Dlog.e("1 onLoadCleared: $resId")
                }
            })
    }

    /**
     * Joins the song's main artists into "name, name, " and then strips the trailing ", ". Artists
     * A and B give "A, B, ", then "A, B", and the text "Title - A, B". With a null song or no
     * artists, only the song title is shown.
     */
    private fun setTitle(tvDesc: TextView, song: Song?) {
        var artist = ""
        song?.mainArtists?.let {
            for(mainArtist in it) {
                artist = "$artist${mainArtist.name}, "
            }
        }

        if(artist.isNotEmpty()) {
            artist = artist.substring(0, artist.length - 2)
            tvDesc.text = "${song?.title} - $artist"
        } else {
            tvDesc.setTextEmptyCheck(song?.title, "", true)
        }
    }

    /**
     * Called from each image callback. The report goes to the listener only when both flags are
     * set.
     */
    internal fun onImageResult() {
        if(isIvLogo && isIvType) {
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    /**
     * Without isIvLogo, the card data is returned as it stands and no bitmap is made. Otherwise
     * the view is laid out, drawn, scaled and saved, and the Uri is stored.
     */
    private fun onResult(context: Context, v: View, maxWidth: Int) : ShareCardData {
        if(isIvLogo) {
            initView(v, maxWidth)
            val bitmap = getViewBitmap(v)
            shareCardData.height = 1125
            // Scaled to 1125 square whatever size was drawn. At density 3.0, a 375dp-wide card is
            // already 1125 pixels wide.
            val sBitmap = Bitmap.createScaledBitmap(bitmap, 1125, 1125, true)
            Dlog.e("bitmap: ${sBitmap.width}, ${sBitmap.height}")
            shareCardData.uri = context.getImageCacheBitmap2Uri(sBitmap)
            return shareCardData
        }
        return shareCardData
    }

    /**
     * Measures the view with its layout-params width bounded by maxWidth and an unbounded height.
     * It then lays the view out at the origin so getViewBitmap has a size to draw.
     */
    fun initView(view: View, maxWidth : Int){
        // Without layout params the view is neither measured nor laid out. bindView sets them on
        // this view.
        val layoutParams = view.layoutParams ?: return
        val widthSpec = measureSpecFromDimension(layoutParams.width, maxWidth)
        // Height is unbounded so the card takes its wrapped height
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        view.measure(widthSpec, heightSpec)

        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        if(measuredWidth != 0 && measuredHeight != 0){ //Ensuring that the dimension is set
            view.layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * Re-measures at the view's current laid-out size and draws it onto an ARGB_8888 bitmap.
     * Bitmap.createBitmap throws if the width or height is 0, which happens if initView skipped
     * layout.
     */
    private fun getViewBitmap(v : View): Bitmap {
        val width = v.width
        val height = v.height
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    /**
     * Turns a layout-params size into a MeasureSpec. MATCH_PARENT with a maximum of 1125 gives
     * EXACTLY 1125, WRAP_CONTENT gives AT_MOST 1125, and a fixed 300 gives EXACTLY 300.
     */
    private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
        when(dimension) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                return View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
            }
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                return View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
            }
            else -> {
                return View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
            }
        }
    }

    /**
     * Renders this card at viewWidth and returns the share data. The Uri is set only if the logo
     * is ready.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth)
    }

}

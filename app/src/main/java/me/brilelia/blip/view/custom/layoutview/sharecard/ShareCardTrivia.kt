/*
 * Builds a share card image for a trivia item, shown either as a quotation or as a TMI entry, and
 * hands it to a ShareCardResultListener. setData must run before bindView, because both the data
 * and the listener are lateinit. bindView inflates the layout, fills the texts, picks the artist
 * name and image from Hawk caches, and starts the logo load. The card starts as a square and grows
 * taller through a layout listener when the text card overflows, keeping percentage and
 * shareCardData.ratio in step. When a logo bitmap arrives, onImageResult lays the view out
 * off-screen, draws it into a bitmap scaled to 1125 pixels wide, and passes the cached image's Uri
 * inside shareCardData to the listener.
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
import androidx.palette.graphics.Palette

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk

import java.math.BigDecimal
import java.math.RoundingMode

import me.brilelia.blip.R
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ArtistIdNameItem
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistIdNames
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class ShareCardTrivia @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Height-to-width ratio as a decimal string, floored to two places. It feeds both
     * shareCardData.ratio and the output bitmap height in onResult.
     */
    private var percentage = "1"

    private lateinit var rootViewParent: View

    private lateinit var data: TriviaData

    /**
     * Becomes true only once a logo bitmap has been placed. onResult draws an image only while it
     * is true, and onLoadCleared resets it.
     */
    var isIvLogo = false
    /**
     * Filled by getArtistName and read by setIvLogo, so getArtistName must run first.
     */
    private var artistImage: Image? = null
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * The last maxHeight passed to initView; the layout listener compares the text card's height
     * with it before measuring again.
     */
    private var viewHeightBefore = 0

    lateinit var shareCardData: ShareCardData

    lateinit var ivLogo: ImageView
    lateinit var clMain: ConstraintLayout

    /**
     * Used to match the cached unit data and to pick the member list key.
     */
    private var unitId = 0
    private lateinit var listener: ShareCardResultListener

    /**
     * Must run before bindView, because reading either lateinit value earlier throws
     * UninitializedPropertyAccessException.
     */
    fun setData(data: TriviaData, listener: ShareCardResultListener) {
        this.data = data
        this.listener = listener
    }

    fun bindView() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        val isQuotation = data.category == "quotation"

        rootViewParent = inflate(context, R.layout.custom_share_trivia, this)

        // Content is 375dp wide and starts as a 375dp square; the layout listener may later raise
        // viewHeight.
        viewWidth = dp2px(375f, context).toInt()

        viewHeight = dp2px(375f, context).toInt()

        clMain = rootViewParent.findViewById(R.id.clMain)!!
        ivLogo = rootViewParent.findViewById(R.id.ivLogo)!!
        val tvHeader = rootViewParent.findViewById<TextView>(R.id.tvHeader)!!
        val cvMain = rootViewParent.findViewById<CardView>(R.id.cvMain)!!
        val tvDesc = rootViewParent.findViewById<TextView>(R.id.tvDesc)!!
        val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
        val ivTmi = rootViewParent.findViewById<ImageView>(R.id.ivTmi)!!
        val ivQuotes = rootViewParent.findViewById<ImageView>(R.id.ivQuotes)!!
        val ivBlipTmi = rootViewParent.findViewById<ImageView>(R.id.ivBlipTmi)!!
        val ivBlipQuotation = rootViewParent.findViewById<ImageView>(R.id.ivBlipQuotation)!!

        // A positive unitId on the data wins over the one saved in Hawk, which defaults to 0.
        unitId = Hawk.get("unitId", 0)
        unitId = if (data.unitId > 0) data.unitId else unitId

        val params = clMain.layoutParams as ConstraintLayout.LayoutParams
        params.width = viewWidth
        params.height = viewHeight
        clMain.layoutParams = params

        // Height the text card may take before the square has to grow.
        val cardHeight = dp2px(162f, context).toInt()

        // Starts with a square ratio; 1125 matches the pixel width that onResult scales the bitmap
        // to.
        shareCardData = ShareCardData(
            null,
            "H,1:1",
            if(data.category == "quotation") ShareType.QUOTATION else ShareType.TMI,
            1125
        )

        shareCardData.title = if(data.category == "quotation")
            context.getString(R.string.str_share_card_trivia_quotation_title)
        else context.getString(R.string.str_share_card_trivia_tmi_title)

        // Runs on every layout of the text card, so the height adjustment can repeat until the
        // card stops changing size.
        cvMain.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = bottom - top

            Dlog.e("cardHeight: $cardHeight, height: $height")

            if(cardHeight < height) {
                // grow the square card by the overflow of the text card and keep the ratio in sync
                viewHeight = height - cardHeight + viewWidth

                // Example at density 3: width 1125px, cardHeight 486px and a card height of 600px
                // give viewHeight 1239; 1239 / 1125 = 1.1013, which floors to "1.10", so the ratio
                // becomes "H,1:1.10".
                percentage = BigDecimal((viewHeight.toDouble() / viewWidth)).setScale(2, RoundingMode.FLOOR).toString()
                shareCardData.ratio = "H,1:$percentage"

                params.height = viewHeight

                clMain.layoutParams = params

                // Measures again off-screen at the new height only when the card's height equals
                // the last height that initView was given.
                if(height == viewHeightBefore) {
                    initView(rootViewParent, viewWidth, viewHeight)
                }
            } else {
                // No overflow, so the container keeps its current viewHeight.
                params.height = viewHeight
                clMain.layoutParams = params
            }
        }

        Dlog.e("data: $data")
        //quotation
        ivQuotes.visibility = if(isQuotation) View.VISIBLE else View.GONE
        //tmi
        ivTmi.visibility = if(isQuotation) View.GONE else View.VISIBLE
        //blip
        ivBlipQuotation.visibility = if(isQuotation) View.VISIBLE else View.GONE
        ivBlipTmi.visibility = if(isQuotation) View.GONE else View.VISIBLE

        // Called before setIvLogo because it sets artistImage as a side effect.
        val artistName = getArtistName()

        val header = context.getString(if (isQuotation) R.string.str_share_card_trivia_quotation_header else R.string.str_share_card_trivia_tmi_header)
        tvHeader.text = String.format(header, artistName)
        tvTitle.setTextEmptyCheck(data.message, "", true)

        // A null or empty source gives just "- ", which is turned into an empty string so that no
        // lone dash is shown.
        val source = "- ${data.source ?: ""}"
        val shownSource = if (source == "- ") "" else source
        tvDesc.setTextEmptyCheck(shownSource, "", false)

        // Measures and lays out off-screen at the square size so the view has bounds before it is
        // attached; the layout listener then adjusts the height.
        initView(rootViewParent, viewWidth, viewWidth)

        // Starts the asynchronous logo load; the listener is called from its callbacks, not from
        // bindView.
        setIvLogo()
    }

    /**
     * Uses the cached unit only when its unitId matches. For a non-solo unit, the first member
     * whose artistId equals data.artistId replaces the unit name and image. Otherwise it writes
     * unitId into data, takes the image from data.getArtistIdNames over the cached artistNames
     * list, and returns sourceArtistName or an empty string.
     */
    private fun getArtistName(): String {
        val unitArtist = Hawk.get<ArtistUnitsData>("unitData")
        return if(unitArtist != null && unitArtist.unitId == unitId) {
            val artist = unitArtist.unitArtist
            artistImage = artist.image
            var name = artist.getArtistNameByLanguage(getLanguage())
            val memberListAll: ArrayList<Member> = Hawk.get("memberListAll$unitId", ArrayList<Member>())
            if(!unitArtist.isSolo && memberListAll.size > 0) {
                for (member in memberListAll) {
                    if(data.artistId == member.artistId) {
                        name = member.getMemberNameByLanguage(getLanguage())
                        artistImage = member.image
                        break
                    }
                }
            }

            name
        } else {
            val artistNames = Hawk.get("artistNames", ArrayList<ArtistIdNameItem>())
            data.unitId = unitId
            artistImage = data.getArtistIdNames(artistNames)

            data.sourceArtistName ?: ""
        }
    }

    /**
     * A non-null image with a non-empty URL is loaded through Glide, and the method returns early.
     * A null image or an empty URL first shows thumb150, then falls through to loading the bundled
     * loading thumbnail. That thumbnail's ready callback sets the logo and delivers the card.
     */
    private fun setIvLogo() {

        if(artistImage != null) {
            val url = artistImage!!.getImageUrl(context)
            if (url.isEmpty()) {
                ivLogo.loadResIdCircle(thumb150())
            } else {
                var palette: Palette

                GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            Dlog.e("onResourceReady: $url")
                            ivLogo.setImageBitmap(resource)
                            isIvLogo = true
                            try {
                                palette = Palette.from(resource).generate()
                                val dark = palette.darkMutedSwatch
                                val vivid = palette.darkVibrantSwatch
                                val muted = palette.mutedSwatch
                                val lightMuted = palette.lightMutedSwatch
                                val light = palette.lightVibrantSwatch
                                val vibrant = palette.vibrantSwatch
                                val dominant = palette.dominantSwatch


                                // Background colour fallback order: muted, light muted, vibrant,
                                // dark vibrant, dark muted, light vibrant, then dominant. If all
                                // are null, the background and colorRgb stay unchanged.
                                val color = muted?.rgb ?: lightMuted?.rgb ?: vibrant?.rgb ?:
                                vivid?.rgb ?: dark?.rgb ?: light?.rgb ?: dominant?.rgb
                                color?.let {
                                    clMain.setBackgroundColor(it)
                                    shareCardData.colorRgb = it
                                }
                            } catch (e: Exception) {
                            }

                            // Runs whether or not palette extraction succeeded, so the card is
                            // still delivered with the default background.
                            onImageResult()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Dlog.e("onLoadFailed: $url")
                            // A failed load still counts as having a logo, so the card is
                            // delivered with the fallback thumbnail.
                            ivLogo.loadResIdCircle(thumb150())
                            isIvLogo = true
                            onImageResult()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Clearing the target withdraws the logo flag, so a later
                            // onImageResult sends nothing.
                            isIvLogo = false
                            ivLogo.setImageDrawable(placeholder)
                            Dlog.e("1 onLoadCleared: $url")
                        }
                    })
                return
            }
        } else {
            ivLogo.loadResIdCircle(thumb150())
        }

        GlideApp.with(context)
            .asBitmap()
            .load(R.drawable.blip_common_loading_thumbnail_3)
            .apply(RequestOptions.circleCropTransform())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ivLogo.setImageBitmap(resource)
                    isIvLogo = true
                    onImageResult()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    isIvLogo = false
                    ivLogo.setImageDrawable(placeholder)
                }
            })
    }

    fun onImageResult() {
        // Only onResourceReady and onLoadFailed deliver the card to the listener.
        if(isIvLogo) {
            Dlog.e("onImageResult")
            // Builds the bitmap synchronously inside the image callback and passes the resulting
            // ShareCardData.
            listener.shareCardSuccess(getScheduleCard())
        }
    }

    /**
     * Without a logo it returns shareCardData as it is, and this call sets no uri.
     */
    private fun onResult(context: Context, v: View, maxWidth: Int, maxHeight: Int): ShareCardData {
        if(isIvLogo) {
            initView(v, maxWidth, maxHeight)
            val bitmap = getViewBitmap(v)

            // Output is always 1125px wide and its height follows percentage. For example, "1.10"
            // gives (1125 * 1.10f).toInt() = 1237, and the default "1" gives 1125.
            val scaledHeight = (1125 * percentage.toFloat()).toInt()
            shareCardData.height = scaledHeight
            val resizedbitmap = Bitmap.createScaledBitmap(bitmap,
                1125, scaledHeight, true);
            Dlog.e("bitmap: ${resizedbitmap.width}, ${resizedbitmap.height}")
            // The Uri of the cached image is what the listener receives inside shareCardData.
            shareCardData.uri = getImageCacheBitmap2Uri(context, resizedbitmap)
            return shareCardData

        } else {
            return shareCardData
        }
    }


    /**
     * Measures and lays out a view outside the normal layout pass, so it can be drawn even when it
     * is not on screen.
     */
    fun initView(view: View, maxWidth: Int, maxHeight: Int) {
        Dlog.e("maxWidth: $maxWidth, maxHeight: $maxHeight")

        viewHeightBefore = maxHeight

        // MATCH_PARENT (the same value as FILL_PARENT) maps to EXACTLY the maximum, WRAP_CONTENT
        // to AT_MOST the maximum, and a fixed size to EXACTLY that size.
        fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
            return when (dimension) {
                ViewGroup.LayoutParams.FILL_PARENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
                ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
                else -> View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
            }
        }

        // A view without layout params is left unmeasured.
        val lp = view.layoutParams ?: return

        view.measure(
            measureSpecFromDimension(lp.width, maxWidth), measureSpecFromDimension(lp.height, maxHeight)
        )

        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        // A zero measured side skips layout, which leaves the previous bounds in place.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return
        }

        view.layout(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Redraws the view at its current laid-out size into an ARGB_8888 bitmap. It needs a non-zero
     * width and height, because Bitmap.createBitmap throws on zero.
     */
    private fun getViewBitmap(v: View): Bitmap {
        val width = v.width
        val height = v.height

        val measuredWidth: Int = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val measuredHeight: Int = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        v.measure(measuredWidth, measuredHeight)
        val w: Int = v.measuredWidth
        val h: Int = v.measuredHeight

        v.layout(0,0,w,h)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)

        return bitmap
    }

    /**
     * Requires bindView first, since rootViewParent is lateinit.
     */
    fun getScheduleCard(): ShareCardData {
        return onResult(context, rootViewParent, viewWidth, viewHeight)
    }
}

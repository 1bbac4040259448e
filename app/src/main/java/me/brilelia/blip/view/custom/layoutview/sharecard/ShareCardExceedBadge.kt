/*
 * Builds a square share card for an exceeded badge. setData stores the badge, title, type id and
 * listener; bindView then inflates the layout, fills the texts and starts loading the logo and the
 * type icon. Each image load sets its flag, isIvLogo or isIvType, and calls onImageResult, which
 * hands scheduleCard to the listener once both flags are set. Reading scheduleCard measures the
 * inflated root at 375dp wide, draws it to a bitmap, scales that to 1125 by 1125 pixels and stores
 * the cached image uri in shareCardData. setData must run before bindView, and bindView must run
 * before scheduleCard is read.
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
import me.brilelia.blip.model.Badge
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

class ShareCardExceedBadge : LinearLayout {

    /**
     * Created in bindView with height 1125 and the EXCEED type. The branch on badgeTypeId fills in
     * its title, and onResult fills in its uri.
     */
    private lateinit var shareCardData: ShareCardData

    /**
     * Width in pixels of 375dp. It is applied to clMain and passed to initView as the maximum
     * measuring width.
     */
    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * Because inflate is given this view as its root, it attaches the layout and returns that
     * root, so this field holds the card view itself.
     */
    private lateinit var rootViewParent: View

    private lateinit var data: Badge

    private lateinit var unitData: ArtistUnitsData

    private lateinit var ivLogo: ImageView

    private lateinit var listener: ShareCardResultListener

    private var title: String = ""

    /**
     * Chooses the branch in bindView: 1 and 2 pick fixed icons, and 3 picks an icon by
     * data.source.
     */
    private var badgeTypeId = 1

    private lateinit var ivType: ImageView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only stores the values. Nothing is inflated or loaded until bindView runs.
     */
    fun setData(
        data: Badge,
        title: String,
        badgeTypeId: Int,
        listener: ShareCardResultListener
    ) {
        this.data = data
        this.title = title
        this.badgeTypeId = badgeTypeId
        this.listener = listener
    }

    fun bindView() {
        // initView later reads these params: MATCH_PARENT becomes an EXACTLY spec at viewWidth,
        // and the height is measured unspecified.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        rootViewParent = inflate(context, R.layout.custom_share_exceed_badge, this)

        viewWidth = dp2px(375F, context).toInt()

        viewHeight = dp2px(375F, context).toInt()

        val paramsParent = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
        ivLogo = rootViewParent.findViewById(R.id.ivLogo)!!
        val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
        ivType = rootViewParent.findViewById(R.id.ivType)!!
        val tvTitleRight = rootViewParent.findViewById<TextView>(R.id.tvTitleRight)!!
        val tvDesc = rootViewParent.findViewById<TextView>(R.id.tvDesc)!!

        // Reads the artist unit saved under the key "unitData". Its unitArtist supplies the name
        // used in every title and the image for the logo.
        unitData = Hawk.get<ArtistUnitsData>("unitData")

        val paramsLayout: ConstraintLayout.LayoutParams =
            paramsParent.layoutParams as ConstraintLayout.LayoutParams
        paramsLayout.width = viewWidth
        paramsParent.layoutParams = paramsLayout

        shareCardData = ShareCardData(
            null,
            "H,1:1",
            ShareType.EXCEED,
            1125
        )

        // The passed title goes to tvTitle, while shareCardData.title gets the formatted artist
        // title from the branch below.
        tvTitle.text = title

        val format = context.getString(R.string.str_share_card_artistboard_badge_title)
        tvTitleRight.text = String.format(format, data.badgeName)
        // For types 1 and 2 the description is "name - artistName". For type 3 it is only the
        // name.
        when (badgeTypeId) {
            1 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_2), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                setIvType(R.drawable.img_sharecard_youtube_round_120)
                tvDesc.text = data.name + " - " + data.artistName
            }
            2 -> {
                shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_1), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                setIvType(R.drawable.img_sharecard_heart_round_120)
                tvDesc.text = data.name + " - " + data.artistName
            }
            3 -> {
                //SNS Badge
                shareCardData.title = String.format(context.getString(R.string.str_share_card_exceed_title_4), unitData.unitArtist.getArtistNameByLanguage(getLanguage()))
                // Maps the source code to a platform icon; for example, source 52 loads the
                // Instagram icon. A source with no icon marks isIvType done at once, because no
                // load will do it.
                when (data.source) {
                    51 -> setIvType(R.drawable.img_sharecard_facebook_round_120)// facebook
                    52 -> setIvType(R.drawable.img_sharecard_insta_round_120)// instagram
                    53 -> setIvType(R.drawable.img_sharecard_twitter_round_120)// twitter
                    6 -> setIvType(R.drawable.img_sharecard_youtube_round_120)// youtube

                    306 -> setIvType(R.drawable.img_sharecard_fancafe_round_120)// fancafe
                    11 -> setIvType(R.drawable.img_sharecard_spotify_round_120)// spotify
                    else -> {
                        // no type icon to load
                        isIvType = true
                    }
                }
                tvDesc.text = data.name
            }
        }

        // Runs after the branch so that the synchronous isIvType = true from an unknown source is
        // already set when a synchronous logo path calls onImageResult.
        setIvLogo()
    }

    /**
     * The fallback paths set isIvLogo synchronously and report through onImageResult, as the Glide
     * path does from its callback, so a type icon that arrived first is not left waiting.
     */
    private fun setIvLogo() {
        val unitArtist = unitData.unitArtist
        if (unitArtist.image != null) {
            val mUrl = unitArtist.image!!.getImageUrl(context!!)
            if (mUrl.isEmpty()) {
                ivLogo.loadResIdCircle(thumb150())
            } else {
                // Loads the remote logo as a circle-cropped bitmap into a custom target, so the
                // callbacks below can set isIvLogo.
                GlideApp.with(context)
                    .asBitmap()
                    .load(mUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(object : CustomTarget<Bitmap>() {

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            Dlog.e("onResourceReady: $mUrl")
                            ivLogo.setImageBitmap(resource)
                            isIvLogo = true

                            onImageResult()
                        }

                        // A cleared load is not done: Glide restarts a load cleared on stop.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            isIvLogo = false
                            ivLogo.setImageDrawable(placeholder)
                            Dlog.e("1 onLoadCleared: $mUrl")
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Dlog.e("onLoadFailed: $mUrl")
                            ivLogo.loadResIdCircle(thumb150())
                            isIvLogo = true
                            onImageResult()
                        }

                    })
                // Returning leaves isIvLogo to the Glide callbacks. Without it, the shared tail
                // would mark the logo done before the bitmap arrives.
                return
            }
        } else {
            ivLogo.loadResIdCircle(thumb150())
        }
        isIvLogo = true
        onImageResult()
    }

    /**
     * Set true once ivLogo shows either the loaded bitmap or the thumb150 fallback. Set false
     * again if Glide clears the load.
     */
    var isIvLogo = false

    /**
     * Set true when the type icon is shown, or when a type 3 badge has a source with no icon.
     */
    var isIvType = false

    /**
     * Loads a local drawable resource through Glide as a bitmap, so the icon is reported in the
     * same way as the logo.
     */
    private fun setIvType(resId: Int) {
        GlideApp.with(context)
            .asBitmap()
            .load(resId)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    Dlog.e("onResourceReady: $resId")
                    ivType.setImageBitmap(resource)
                    isIvType = true
                    onImageResult()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    isIvType = false
                    ivType.setImageDrawable(placeholder)
                    Dlog.e("1 onLoadCleared: $resId")
                }

            })
    }

    /**
     * Each loader calls this, and only the call that finds both flags set reports. For example, if
     * the type icon finishes first, nothing happens; when the logo then arrives, the listener gets
     * scheduleCard. A reload after a clear reports again.
     */
    fun onImageResult() {
        if (isIvLogo && isIvType) {
            listener.shareCardSuccess(scheduleCard)
        }
    }

    /**
     * With isIvLogo false, this returns shareCardData unchanged, without rendering or setting a
     * uri.
     */
    private fun onResult(
        context: Context,
        v: View,
        maxWidth: Int
    ): ShareCardData {
        return if (isIvLogo) {
            initView(v, maxWidth)
            val viewBitmap = v.getViewBitmap()
            shareCardData.height = 1125
            // Whatever size the view measured, the output is 1125 by 1125 pixels, stretched if the
            // view is not square.
            val bitmap = Bitmap.createScaledBitmap(
                viewBitmap,
                1125,
                1125,
                true
            )
            Dlog.e("bitmap: " + bitmap.width + ", " + bitmap.height)
            // The uri returned for the cached bitmap is what the share data carries to the
            // listener.
            shareCardData.uri = getImageCacheBitmap2Uri(context, bitmap)
            shareCardData
        } else {
            shareCardData
        }
    }

    /**
     * Measures the view at the width its layout params give within maxWidth, with an unspecified
     * height so it takes its content height. It lays the view out only when both measured sizes
     * are non-zero, so a view without params or with a zero size is left as it was.
     */
    fun initView(view: View, maxWidth: Int) {
        val lp = view.layoutParams
        if (lp == null) {
            return
        }
        view.measure(
            measureSpecFromDimension(lp.width, maxWidth),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        if (measuredWidth != 0 && measuredHeight != 0) {
            view.layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * Measures again at the view's current width and height exactly and lays it out. It then draws
     * the view into an ARGB_8888 bitmap of that same size.
     */
    private fun View.getViewBitmap(): Bitmap {
        val viewWidth = width
        val viewHeight = height
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY)
        measure(widthMeasureSpec, heightMeasureSpec)
        layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * For example, with a maximum of 1125: MATCH_PARENT gives EXACTLY 1125, WRAP_CONTENT gives
     * AT_MOST 1125, and a fixed 300 gives EXACTLY 300.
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
     * Every read measures, draws and caches the card again, producing a new bitmap and uri in the
     * same shareCardData.
     */
    val scheduleCard: ShareCardData
        get() = onResult(context, rootViewParent, viewWidth)
}

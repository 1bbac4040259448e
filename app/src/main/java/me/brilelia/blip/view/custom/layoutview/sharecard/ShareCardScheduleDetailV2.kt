/*
 * Renders a schedule share card off screen and turns it into a shareable image. setData must run
 * before bindView, which inflates the layout, sizes the main area to a 375dp square, fills the
 * schedule list and starts loading the artist logo. Once the logo is set or its load fails,
 * isIvLogo becomes true and the listener receives scheduleCard. Reading scheduleCard measures and
 * lays out the root, draws it to a bitmap, scales it to 1125 px wide and stores a cache Uri in the
 * shared ShareCardData. A layout listener raises the height and the ratio held in percentage when
 * the schedule list grows taller.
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

import java.math.BigDecimal
import java.math.RoundingMode

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ShareCardScheduleDetailAdapter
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
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.thumb150

class ShareCardScheduleDetailV2 : LinearLayout {

  private lateinit var data: ScheduleData
  private var artistImage: Image? = null
  private lateinit var rootViewParent: View
  private lateinit var ivLogo: ImageView
  private lateinit var listener: ShareCardResultListener
  /**
   * Gate for rendering: onResult draws a bitmap, and onImageResult notifies, only while this is
   * true. A cleared Glide load sets it back to false.
   */
  private var isIvLogo = false
  /**
   * Holds the last maxHeight passed to initView; the layout listener re-measures only when the
   * card height equals it.
   */
  private var viewHeightBefore = 0
  private var viewWidth = 0
  private var viewHeight = 0
  /**
   * Height-to-width ratio floored to two decimals, kept as text. It feeds both the share ratio
   * string and the output bitmap height.
   */
  private var percentage = "1"
  private lateinit var shareCardData: ShareCardData
  private var shareType = ShareType.SCHEDULE_DETAIL
  private var title = ""

  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Must be called before bindView, which reads data, title and listener through lateinit fields.
   */
  fun setData(data: ScheduleData, title: String, listener: ShareCardResultListener) {
    this.data = data
    this.title = title
    this.listener = listener
  }


  fun bindView() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    rootViewParent = View.inflate(context, R.layout.custom_share_schedule_detail, this)

    // Both sides start equal, so the card begins square; only the layout listener below raises
    // viewHeight.
    viewWidth = dp2px(375f, context!!).toInt()
    viewHeight = dp2px(375f, context!!).toInt()

    val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
    ivLogo = rootViewParent.findViewById(R.id.ivLogo)!!
    val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
    val cvMain = rootViewParent.findViewById<CardView>(R.id.cvMain)!!
    val rvMain = rootViewParent.findViewById<RecyclerView>(R.id.rvMain)!!

    // Reads the cached unit from Hawk; its artist supplies both the name in the title and the logo
    // image.
    val unitData: ArtistUnitsData = Hawk.get("unitData")

    val params = clMain.layoutParams as ConstraintLayout.LayoutParams
    params.width = viewWidth
    params.height = viewHeight
    clMain.layoutParams = params

    // Base card height in px; any card height above it is added to the square height.
    val cardHeight = dp2px(230f, context!!).toInt()
    // Starts with a 1:1 ratio and a 1125 px width, which matches the scaled bitmap width in
    // onResult.
    shareCardData = ShareCardData(
      null,
      "H,1:1",
      shareType,
      1125,
      colorRgb = ContextCompat.getColor(context!!, R.color.colorShareScheduleBg)
    )
    val artistName = getArtistNameByLanguage(unitData.unitArtist, getLanguage())
    val titleFormat = context!!.getString(R.string.str_share_card_title_1)
    shareCardData.title = String.format(titleFormat, artistName)

    // Grows the card and its share ratio when the schedule list is taller than the base card height
    cvMain.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
      val h = bottom - top
      Dlog.e("cardHeight: $cardHeight, height: $h")
      // With 3 px per dp, viewWidth is 1125 and cardHeight is 690. A card 900 tall gives
      // viewHeight 1335, a ratio of 1.1866, percentage "1.18" and ratio "H,1:1.18".
      if (cardHeight < h) {
        viewHeight = viewWidth + (h - cardHeight)
        val heightRatio = viewHeight.toDouble() / viewWidth.toDouble()
        percentage = BigDecimal(heightRatio).setScale(2, RoundingMode.FLOOR).toString()
        shareCardData.ratio = "H,1:$percentage"
        params.height = viewHeight
        clMain.layoutParams = params

        // Re-measures only when the new card height equals the last maxHeight given to initView.
        if (h == viewHeightBefore) {
          initView(rootViewParent, viewWidth, viewHeight)
        }
      } else {
        params.height = viewHeight
        clMain.layoutParams = params
      }
    }

    var adapter = ShareCardScheduleDetailAdapter()
    adapter.holderScheduleData = data
    rvMain.adapter = adapter
    rvMain.setHasFixedSize(true)
    rvMain.layoutManager = LinearLayoutManager(rvMain.context, RecyclerView.VERTICAL, false)

    tvTitle.text = title
    artistImage = unitData.unitArtist.image
    // The first measure uses the width for both sides, so the initial layout is square.
    initView(rootViewParent, viewWidth, viewWidth)
    // When there is no image or its URL is empty, the listener is called before bindView returns,
    // and so before the wrapper adds this view.
    setIvLogo()
  }

  /**
   * Picks the logo source. With no image or an empty URL it uses the bundled circle thumbnail and
   * reports at once. Otherwise Glide loads a circle-cropped bitmap and reports from its callbacks.
   */
  private fun setIvLogo() {
    val image = artistImage
    if (image != null) {
      val url = getImageUrl(image, context!!)
      if (url.isEmpty()) {
        ivLogo.loadResIdCircle(thumb150())
      } else {
        GlideApp
          .with(context)
          .asBitmap()
          .load(url)
          .apply(RequestOptions.circleCropTransform())
          .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
              Dlog.e("onResourceReady: $url")
              ivLogo.setImageBitmap(resource)
              isIvLogo = true
              onImageResult()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
              isIvLogo = false
              ivLogo.setImageDrawable(placeholder)
              Dlog.e("onLoadCleared: $url")
            }

            // A failed load still counts as done, so the card is shared with the fallback
            // thumbnail.
            override fun onLoadFailed(errorDrawable: Drawable?) {
              Dlog.e("onLoadFailed: $url")
              ivLogo.loadResIdCircle(thumb150())
              isIvLogo = true
              onImageResult()
            }

          })
        // On this path the result is reported from onResourceReady or onLoadFailed.
        return
      }
    } else {
      ivLogo.loadResIdCircle(thumb150())
    }

    isIvLogo = true
    onImageResult()
  }

  /**
   * Hands the rendered card to the listener; reading scheduleCard here is what draws the view and
   * saves the bitmap.
   */
  internal fun onImageResult() {
    if (isIvLogo) {
      Dlog.e("onImageResult")
      listener.shareCardSuccess(scheduleCard)
    }
  }


  /**
   * Re-lays out v to the given bounds, draws it and scales the bitmap to 1125 wide by 1125 times
   * percentage; for example, "1.18" gives 1327 px. It then stores that height and the cache Uri in
   * shareCardData. While isIvLogo is false it returns shareCardData unchanged.
   */
  private fun onResult(context: Context, v: View, maxWidth: Int, maxHeight: Int): ShareCardData {
    if (isIvLogo) {
      initView(v, maxWidth, maxHeight)
      val bitmap = getViewBitmap(v)
      val width = 1125
      val height = (width * percentage.toFloat()).toInt()
      shareCardData.height = height
      val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
      Dlog.e("bitmap: ${scaledBitmap.width}, ${scaledBitmap.height}")
      shareCardData.uri = getImageCacheBitmap2Uri(context, scaledBitmap)
      return shareCardData
    }

    return shareCardData
  }

  /**
   * Measures view against the given bounds using its own layout params and lays it out at the
   * origin, so it can be drawn without being attached. viewHeightBefore is updated even when there
   * are no layout params and nothing gets measured.
   */
  fun initView(view: View, maxWidth: Int, maxHeight: Int) {
    Dlog.e("maxWidth: $maxWidth, maxHeight: $maxHeight")
    viewHeightBefore = maxHeight

    var layoutParams = view.layoutParams
    if (layoutParams == null) return

    val widthMeasureSpec = measureSpecFromDimension(layoutParams.width, maxWidth)
    val heightMeasureSpec = measureSpecFromDimension(layoutParams.height, maxHeight)

    view.measure(widthMeasureSpec, heightMeasureSpec)

    var measuredWidth = view.measuredWidth
    var measuredHeight = view.measuredHeight

    // A zero measured side skips layout and leaves the previous bounds in place.
    if (measuredWidth != 0 && measuredHeight != 0) {
      view.layout(0, 0, measuredWidth, measuredHeight)
    }
  }

  /**
   * Uses the bounds from the last layout, so v must already have a nonzero size. The EXACTLY
   * re-measure keeps the children at those bounds.
   */
  private fun getViewBitmap(v: View): Bitmap {
    val w = v.width
    val h = v.height
    val widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)

    v.measure(widthSpec, heightSpec)
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)

    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bmp)

    v.draw(c)
    return bmp
  }

  /**
   * WRAP_CONTENT may come out smaller than max, MATCH_PARENT fills max exactly, and a fixed size
   * is used as it is, even when it is larger than max.
   */
  private fun measureSpecFromDimension(dimension: Int, maxDimension: Int): Int {
    return when (dimension) {
      ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.AT_MOST)
      ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(maxDimension, View.MeasureSpec.EXACTLY)
      else -> View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY)
    }
  }

  /**
   * Each read runs onResult, so the view is drawn again whenever isIvLogo is true.
   */
  val scheduleCard: ShareCardData get() = onResult(context!!, rootViewParent, viewWidth, viewHeight)
}

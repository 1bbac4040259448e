/*
 * Builds a fixed-width share card for one day's music chart and renders it to a scaled bitmap for
 * sharing. setData must run before bindView, which inflates the layout, fills the date title, song
 * line, artist logo and ranking list, and listens to the card view's size to stretch the card
 * beyond a square. The logo load sets isAristLogo once it settles, and scheduleCard reads that
 * flag. When the flag is set, the root view is measured, laid out, drawn, scaled to 1125 pixels
 * wide and cached, and the cached image URI goes into shareCardData; otherwise the data comes back
 * without a new image.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orhanobut.hawk.Hawk

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar

import me.brilelia.blip.R
import me.brilelia.blip.adapter.ShareCardMusicRankingAdapter
import me.brilelia.blip.listener.ShareCardMusicRankingClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.model.TodayChart
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getImageCacheBitmap2Uri
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.getTodayMusicRankingDateParsing
import me.brilelia.blip.util.loadResIdCircle
import me.brilelia.blip.util.loadImageCircleWidth
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.thumbCircle

class ShareCardMusicRanking : LinearLayout, ShareCardMusicRankingClickListener {

  private lateinit var rootViewParent: View
  /**
   * Read by bindView, which dereferences ranks with !!, so setData must come first.
   */
  private lateinit var data: TodayChart

  private lateinit var shareCardData: ShareCardData

  private var viewWidth = 0
  private var viewHeight = 0
  /**
   * Height-to-width ratio as a two-decimal string, "1" while square; it feeds both the ratio
   * string and the output bitmap height.
   */
  private var percentage = "1"

  /**
   * True once the logo is settled: loaded, failed, or no remote load started. Glide clearing the
   * load sets it back to false, and onResult renders only while it is true.
   */
  var isAristLogo = false

  constructor(context: Context?) : super(context)

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  fun setData(data: TodayChart) {
    this.data = data
  }

  fun bindView() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    rootViewParent = inflate(context, R.layout.custom_share_music_ranking, this)

    // The card starts as a 375dp square; the layout listener below may raise viewHeight.
    viewWidth = dp2px(375f, context).toInt()
    viewHeight = dp2px(375f, context).toInt()

    val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!
    val ivLogo = rootViewParent.findViewById<ImageView>(R.id.ivLogo)!!
    val tvTitle = rootViewParent.findViewById<TextView>(R.id.tvTitle)!!
    val cvMain = rootViewParent.findViewById<CardView>(R.id.cvMain)!!
    val ivMain = rootViewParent.findViewById<ImageView>(R.id.ivMain)!!
    val tvTitleDetail = rootViewParent.findViewById<TextView>(R.id.tvTitleDetail)!!
    val tvDate = rootViewParent.findViewById<TextView>(R.id.tvDate)!!
    val rvMain = rootViewParent.findViewById<RecyclerView>(R.id.rvMain)!!

    // unitData.unitArtist is used below without a null check.
    val unitData = Hawk.get<ArtistUnitsData>("unitData")

    val lp = clMain.layoutParams as ConstraintLayout.LayoutParams
    lp.width = viewWidth
    clMain.layoutParams = lp

    val imageHeight = dp2px(234f, context).toInt()

    // Starts square ("H,1:1") at 1125 px wide; the layout listener may rewrite the ratio.
    shareCardData = ShareCardData(null, "H,1:1", ShareType.MUSIC_RANKING, 1125)
    shareCardData.title = String.format(context.getString(R.string.str_share_card_title_2), getArtistNameByLanguage(unitData.unitArtist, getLanguage()))

    // Any height of cvMain above 234dp is added to the square. For example, at density 2,
    // viewWidth is 750 and imageHeight is 468; cvMain at 668 gives viewHeight 950, ratio 1.2666,
    // floored to "1.26".
    cvMain.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
      val imageView = (bottom - top)

      if (imageHeight < imageView) {
        viewHeight = imageView - imageHeight + viewWidth

        val heightRatio = viewHeight.toDouble() / viewWidth
        percentage = BigDecimal(heightRatio).setScale(2, RoundingMode.FLOOR).toString()
        shareCardData.ratio = "H,1:$percentage"

        // Reassigning layoutParams requests a new layout with the grown height.
        lp.height = viewHeight
        clMain.layoutParams = lp
      } else {
        // Keeps whatever viewHeight already holds, which is the square size unless an earlier pass
        // grew it.
        lp.height = viewHeight
        clMain.layoutParams = lp
      }
    }

    val adapter = ShareCardMusicRankingAdapter()
    // Throws if the chart has no ranks.
    adapter.list = data.ranks!!
    adapter.listener = this

    rvMain.adapter = adapter
    rvMain.layoutManager = LinearLayoutManager(rvMain.context, RecyclerView.VERTICAL, false)
    (rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    // True only when a Glide load is started. With no image or an empty URL, the placeholder is
    // set at once and the result is false.
    val isLogoRequested = unitData.unitArtist.image?.let {
      val url = getImageUrl(it, context)

      if (url.isNullOrEmpty()) {
        ivLogo.loadResIdCircle(thumb150())
        false
      } else {
        GlideApp.with(context).asBitmap().load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(object : CustomTarget<Bitmap>() {
              override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                Dlog.e("onResourceReady: $url")
                ivLogo.setImageBitmap(resource)
                isAristLogo = true
              }

              override fun onLoadFailed(errorDrawable: Drawable?) {
                ivLogo.loadResIdCircle(thumb150())
                // A failed load still counts as settled, since the placeholder is shown instead.
                isAristLogo = true
                Dlog.e("onLoadFailed: $url")
              }

              // A cleared load is not done: Glide restarts a load cleared on stop.
              override fun onLoadCleared(placeholder: Drawable?) {
                isAristLogo = false
                ivLogo.setImageDrawable(placeholder)
                Dlog.e("1 onLoadCleared: $url")
              }
            })
        true
      }
    } ?: run {
      ivLogo.loadResIdCircle(thumb150())
      false
    }

    val imageViewSize = dp2px(25f, context)

    ivMain.loadImageCircleWidth(data.song?.image, thumbCircle(), thumbCircle(), imageViewSize.toInt())

    val instance = Calendar.getInstance()
    // Day names and month names follow the default locale; any language other than ko, ja or en
    // leaves the title empty.
    val dateFormat = when (getLanguage()) {
      "ko" -> SimpleDateFormat("MM월 dd일(E)")
          .format(instance.time)

      "ja" -> SimpleDateFormat("MM月dd日(E)")
          .format(instance.time)

      "en" -> SimpleDateFormat("(EEE) MMM dd")
          .format(instance.time)

      else -> ""
    }

    tvTitle.text = dateFormat

    // Built as "A, B, " and trimmed below.
    var artists = ""

    data.song?.mainArtists?.let {
      for (artist in it) {
        artists += artist.name + ", "
      }
    }

    tvDate.text = getTodayMusicRankingDateParsing(data.crawlTime)

    if (artists.isNotEmpty()) {
      // Drops the trailing ", ", so "A, B, " becomes "A, B".
      val name = artists.substring(0, artists.length - 2)
      tvTitleDetail.text = data.song?.title + " - " + name
    } else {
      // With no main artists, only the song title is shown.
      tvTitleDetail.setTextEmptyCheck(data.song?.title, "", true)
    }

    // No remote logo is being loaded, so the card is ready to capture
    if (!isLogoRequested) {
      isAristLogo = true
    }
  }

  override fun shareCardMusicRankingItemLoad(position: Int) {}

  /**
   * Renders only when the logo is settled; otherwise it returns shareCardData unchanged, so the
   * uri stays at its earlier value.
   */
  private fun onResult(context: Context, v: View, width: Int, height: Int): ShareCardData {
    if (isAristLogo) {
      initView(v, width, height)

      val bm = getViewBitmap(v)

      // Output height follows the floored ratio: 1125 × 1.26 = 1417.5, which truncates to 1417.
      val h = (1125 * percentage.toFloat()).toInt()
      shareCardData.height = h

      // Because percentage is floored, the scaled image can be slightly shorter than the view's
      // true proportion.
      val scaleBitmap = Bitmap.createScaledBitmap(bm, 1125, h, true)

      Dlog.e("bitmap: ${scaleBitmap.width}, ${scaleBitmap.height}")

      // Each successful call writes a new cached image and replaces the stored uri.
      shareCardData.uri = getImageCacheBitmap2Uri(context, scaleBitmap)

      return shareCardData
    }

    return shareCardData
  }

  /**
   * Here the view is the card itself, whose MATCH_PARENT width and WRAP_CONTENT height give an
   * EXACTLY viewWidth spec and an AT_MOST viewHeight spec. If the view has no layout params,
   * nothing happens.
   */
  fun initView(view: View, width: Int, height: Int) {
    val lp = view.layoutParams ?: return
    val widthSpec = measureSpecFromDimension(lp.width, width)
    val heightSpec = measureSpecFromDimension(lp.height, height)
    view.measure(widthSpec, heightSpec)

    val viewWidth = view.measuredWidth
    val viewHeight = view.measuredHeight
    Dlog.e("width: " + viewWidth + ", height: " + viewHeight)

    // A zero-sized result is not laid out, leaving the view at its old bounds.
    if (viewWidth != 0 && viewHeight != 0) {
      view.layout(0, 0, viewWidth, viewHeight)
    }
  }

  /**
   * 실제 View를 그려줌
   */
  private fun getViewBitmap(v: View): Bitmap {
    // Uses the size from the preceding layout pass; Bitmap.createBitmap throws on a zero width or
    // height.
    val width = v.width
    val height = v.height

    v.measure(
        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    v.draw(canvas)

    return bitmap
  }

  /**
   * Builds a measure spec for a layout dimension, bounded by the parent size
   */
  private fun measureSpecFromDimension(dimension: Int, parentDimension: Int): Int {
    // Maps WRAP_CONTENT to AT_MOST and MATCH_PARENT to EXACTLY, both bounded by the parent size; a
    // fixed size becomes EXACTLY that size.
    return when (dimension) {
      LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(parentDimension, MeasureSpec.AT_MOST)
      LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(parentDimension, MeasureSpec.EXACTLY)
      else -> MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY)
    }
  }

  /**
   * Each read renders again when the logo is ready, so it is not a cheap getter.
   */
  val scheduleCard: ShareCardData
    get() = onResult(context, rootViewParent, viewWidth, viewHeight)
}

/*
 * Renders a YouTube vote result (HTML title, banner image, list of vote entries) into a square
 * bitmap for sharing. bindView inflates the layout and starts an asynchronous Glide load of the
 * banner. When the banner arrives, onImageResult reads scheduleCard, which measures and lays out
 * this view off-screen, draws it to a 1125 by 1125 bitmap, caches it as a Uri and passes the card
 * to the listener. setData must run before bindView, because bindView reads the title and the
 * list.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import me.brilelia.blip.R
import me.brilelia.blip.adapter.VoteConfirmListAdapter
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.ShareType
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getImageCacheBitmap2Uri

class ShareCardVoteYoutube : LinearLayout {
  constructor(context: Context): super(context)
  constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

  /**
   * These lateinit fields are filled by setData and bindView, and reading any of them earlier
   * throws.
   */
  private lateinit var title: String
  private lateinit var voteConfirmList: ArrayList<VoteConfirmData>
  private lateinit var listener: ShareCardResultListener
  private lateinit var rootViewParent: View
  private lateinit var shareCardData: ShareCardData
  private var viewWidth = 0
  private var viewHeight = 0

  fun setData(title: String, voteConfirmList: ArrayList<VoteConfirmData>, listener: ShareCardResultListener) {
    this.title = title
    this.voteConfirmList = voteConfirmList
    this.listener = listener
  }

  fun bindView() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    // The three-argument inflate attaches the layout to this view and returns the root, so
    // rootViewParent is this view itself.
    rootViewParent = inflate(context, R.layout.custom_share_vote_youtube, this)

    // Example: at density 3, 375dp gives 1125 px. The same value serves as the width limit used
    // when rendering.
    viewWidth = dp2px(375f, context).toInt()
    viewHeight = dp2px(375f, context).toInt()

    val clMain = rootViewParent.findViewById<ConstraintLayout>(R.id.clMain)!!

    ivBanner = rootViewParent.findViewById(R.id.ivBanner)!!
    val tvTitle: TextView = rootViewParent.findViewById(R.id.tvTitle)!!

    val rvMain: RecyclerView = rootViewParent.findViewById(R.id.rvMain)!!
    val adapter = VoteConfirmListAdapter()
    adapter.list = voteConfirmList
    rvMain.adapter = adapter

    rvMain.setHasFixedSize(true)
    rvMain.layoutManager = LinearLayoutManager(rvMain.context, RecyclerView.VERTICAL, false)

    val clMainParams = clMain.layoutParams as ConstraintLayout.LayoutParams
    clMainParams.run {
      width = viewWidth
    }
    clMain.layoutParams = clMainParams

    // uri starts as null and is only set once onResult has rendered a bitmap.
    shareCardData = ShareCardData(null, "H,1:1", ShareType.VOTE_YOUTUBE, 1125)
    tvTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)

    setIvBanner(R.drawable.kpop_awards_mini)
  }

  private fun setIvBanner(resId: Int) {
    GlideApp.with(context)
      .asBitmap()
      .load(resId)
      .into(object : CustomTarget<Bitmap>() {
        // This can fire after bindView has returned, so the share result reaches the caller
        // through the listener rather than as a return value.
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
          Dlog.e("onResourceReady: $resId")

          ivBanner.setImageBitmap(resource)
          isIvBanner = true
          onImageResult()
        }

        // Clearing the flag makes later scheduleCard reads return the card data without rendering
        // again.
        override fun onLoadCleared(placeholder: Drawable?) {
          isIvBanner = false
          ivBanner.setImageDrawable(placeholder)
          Dlog.e("1 onLoadCleared: $resId")
          // Called when the load is cleared; the bitmap must no longer be referenced.
        }
      })
  }

  internal lateinit var ivBanner: ImageView
  internal var isIvBanner = false
  /**
   * Reading scheduleCard renders the view again on every call, and getCard in the wrapper view
   * renders it once more.
   */
  internal fun onImageResult() {
    if (isIvBanner) {
      Dlog.e("onImageResult")

      listener.shareCardSuccess(scheduleCard)
    }
  }

  /**
   * Until the banner has loaded, the card is returned unchanged, with its uri still null on the
   * first read.
   */
  private fun onResult(context: Context, v: View, maxWidth: Int): ShareCardData {
    if (isIvBanner) {
      initView(v, maxWidth)
      val viewBitmap: Bitmap = getViewBitmap(v)

      shareCardData.height = 1125
      // The height is measured as UNSPECIFIED, so the drawn view may not be square. The bitmap is
      // always scaled to exactly 1125 by 1125, which can stretch the content.
      val scaleBitmap = Bitmap.createScaledBitmap(viewBitmap, 1125, 1125, true)
      Dlog.e("bitmap: " + scaleBitmap.width + ", " + scaleBitmap.height)
      shareCardData.uri = getImageCacheBitmap2Uri(context, scaleBitmap)

      return shareCardData
    }
    return shareCardData
  }

  // Measures and lays out the view off-screen.
  fun initView(view: View, maxWidth: Int) {
    val v = view
    // If the view has no layout params, nothing is measured and any earlier layout stays in place.
    val lp = v.layoutParams ?: return
    val widthMeasureSpec = measureSpecFromDimension(lp.width, maxWidth)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    v.measure(widthMeasureSpec, heightMeasureSpec)

    val width = v.measuredWidth
    val height = v.measuredHeight

    // If either measured size is 0, layout is skipped. The view then keeps its old size, which
    // getViewBitmap reads back.
    if (width == 0 || height == 0) return
    v.layout(0, 0, width, height)
  }

  /**
   * This method re-measures the view at its current laid-out size and draws it.
   * Bitmap.createBitmap throws on a zero width or height.
   */
  private fun getViewBitmap(v: View): Bitmap {
    val width = v.width
    val height = v.height
    val measuredWidth = View.MeasureSpec.makeMeasureSpec(
      width,
      View.MeasureSpec.EXACTLY
    )
    val measuredHeight = View.MeasureSpec.makeMeasureSpec(
      height, View.MeasureSpec.EXACTLY
    )
    v.measure(measuredWidth, measuredHeight)

    v.layout(0, 0, v.measuredWidth, v.measuredHeight)

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val c = Canvas(bitmap)
    v.draw(c)
    return bitmap
  }

  /**
   * Example: MATCH_PARENT with a limit of 1125 gives EXACTLY 1125, and WRAP_CONTENT gives AT_MOST
   * 1125. A fixed size of 300 gives EXACTLY 300 and ignores the limit.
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

  val scheduleCard: ShareCardData
    get() = onResult(context, rootViewParent, viewWidth)
}

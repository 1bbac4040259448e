/*
 * Hosts one ShareCardTrivia card inside a vertical LinearLayout that fills the parent's width and
 * wraps its height. Calling initView builds and binds the card, and getCard then asks that card
 * for its share data, so initView must run before getCard.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.TriviaData

class ShareCardTriviaView : LinearLayout {
  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    init()
  }

  private fun init() {
    orientation = VERTICAL

    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  /**
   * Each call removes any earlier card and builds a fresh one, so calling it twice leaves only the
   * newest card attached.
   */
  fun initView(data: TriviaData, listener: ShareCardResultListener) {
    removeAllViews()

    cardView = ShareCardTrivia(context)
    cardView.setData(data, listener)
    cardView.bindView()
    addView(cardView)
  }

  lateinit var cardView: ShareCardTrivia

  /**
   * Reading cardView before initView has run throws UninitializedPropertyAccessException, because
   * the property is lateinit.
   */
  fun getCard(): ShareCardData {
    return cardView.getScheduleCard()
  }
}

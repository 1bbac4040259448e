/*
 * Hosts one ShareCardScheduleDetailV2 at a time. initView builds a fresh card from the schedule
 * data, title and listener and adds it, and getCard renders that card into ShareCardData.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareCardData

class ShareCardScheduleDetailViewV2 : LinearLayout {

  /**
   * Set only by initView; reading it, or calling getCard, before that throws.
   */
  lateinit var cardView: ShareCardScheduleDetailV2

  constructor(context: Context?) : super(context) {
    init()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    init()
  }

  private fun init() {
    orientation = VERTICAL
    layoutParams =
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  fun initView(
    data: ScheduleData,
    title: String,
    listener: ShareCardResultListener
  ) {
    // Drops any earlier card, so each call leaves exactly one child.
    removeAllViews()
    cardView = ShareCardScheduleDetailV2(context!!)
    cardView.setData(data, title, listener)
    cardView.bindView()
    this.addView(cardView)
  }

  /**
   * Goes through the card's scheduleCard getter, so it renders again on each call.
   */
  fun getCard(): ShareCardData {
    return cardView.scheduleCard
  }

}

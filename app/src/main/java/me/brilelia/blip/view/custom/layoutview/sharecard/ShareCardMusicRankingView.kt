/*
 * Hosts one ShareCardMusicRanking at a time. initView replaces any earlier card, gives it the
 * chart and binds it, and getCard asks the current card for its share data. getCard before
 * initView throws, because cardView is not yet initialized.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.TodayChart

class ShareCardMusicRankingView : LinearLayout {

  lateinit var cardView: ShareCardMusicRanking

  constructor(context: Context?) : super(context) {
    init()
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    init()
  }

  private fun init() {
    orientation = VERTICAL
    layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  fun initView(data: TodayChart) {
    // Clears the previous card so only the newly bound one is shown.
    removeAllViews()
    cardView = ShareCardMusicRanking(context)
    cardView.setData(data)
    cardView.bindView()

    addView(cardView)
  }

  fun getCard(): ShareCardData {
    return cardView.scheduleCard
  }
}

/*
 * Hosts one ShareCardVoteYoutube card inside a vertical LinearLayout that fills the parent's width
 * and wraps its height. initView passes the title, the vote list and the listener to a new card
 * and binds it, and getCard reads the card's share data, which draws the card again on each call.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.VoteConfirmData

class ShareCardVoteYoutubeView : LinearLayout {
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

    val params = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    layoutParams = params
  }

  /**
   * Any earlier card is removed first. Only the newest card's banner load reports to its listener
   * through that card.
   */
  fun initView(title: String, voteConfirmList: ArrayList<VoteConfirmData>, listener: ShareCardResultListener) {
    removeAllViews()

    cardView = ShareCardVoteYoutube(context)
    cardView.setData(title, voteConfirmList, listener)
    cardView.bindView()
    addView(cardView)
  }

  lateinit var cardView: ShareCardVoteYoutube

  /**
   * This throws if initView has not run. It returns the data without a uri until the banner has
   * loaded.
   */
  fun getCard(): ShareCardData {
    return cardView.scheduleCard
  }
}

/*
 * Hosts at most one ShareCardTodayBanner in a vertical, full-width column. initView swaps in a
 * freshly bound card, and getCard asks that card for its captured ShareCardData, so initView must
 * run before getCard.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ShareCardData
import me.brilelia.blip.model.TodayBanner

class ShareCardTodayBannerView : LinearLayout {

    lateinit var cardView: ShareCardTodayBanner

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * removeAllViews runs first, so repeated calls leave only the newest card attached and
     * cardView always points at it.
     */
    fun initView(data: TodayBanner, name: String, listener: ShareCardResultListener) {
        removeAllViews()
        cardView = ShareCardTodayBanner(context)
        cardView.setData(data, name, listener)
        cardView.bindView()
        addView(cardView)
    }

    fun getCard(): ShareCardData {
        return cardView.getScheduleCard()
    }
}

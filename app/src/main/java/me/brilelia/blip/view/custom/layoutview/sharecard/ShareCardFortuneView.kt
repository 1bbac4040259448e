/*
 * Hosts one ShareCardFortune card and exposes its snapshot. initView replaces any earlier card
 * with a new one built and bound from the given data and listener; getCard then asks that card for
 * its share data. getCard must follow at least one initView call.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FortuneData
import me.brilelia.blip.model.ShareCardData

class ShareCardFortuneView : LinearLayout {
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) { init() }

    lateinit var cardView: ShareCardFortune

    private fun init() {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun initView(data: FortuneData, listener: ShareCardResultListener) {
        removeAllViews()
        cardView = ShareCardFortune(context)
        cardView.setData(data, listener)
        cardView.bindView()
        addView(cardView)
    }

    /**
     * Throws if initView has not run, since cardView is lateinit.
     */
    fun getCard(): ShareCardData {
        return cardView.getScheduleCard()
    }
}

/*
 * Hosts one ShareCardFanLog card. Each initView call removes any earlier card, builds a new one
 * from the given data and listener, binds it and adds it, so the view holds at most one card; init
 * sets vertical orientation and full-width, wrap-height params.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogShareCardData

class ShareCardFanLogView : LinearLayout {
    constructor(context: Context): super(context) { init() }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) { init() }

    lateinit var cardView: ShareCardFanLog

    private fun init() {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun initView(data: FanLogShareCardData, listener: ShareCardResultListener) {
        // Clearing first keeps repeated calls from stacking cards; cardView always points at the
        // card currently shown.
        removeAllViews()
        cardView = ShareCardFanLog(context)
        cardView.setData(data, listener)
        cardView.bindView()
        addView(cardView)
    }
}

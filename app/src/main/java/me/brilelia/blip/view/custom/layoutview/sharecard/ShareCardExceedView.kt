/*
 * Hosts one ShareCardExceed. initView removes any earlier child, creates a new card, passes it the
 * Exceed data, title and listener, calls bindView and adds the card. getCard returns that card's
 * getScheduleCard result; calling it before initView fails because cardView is lateinit.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.ShareCardData

class ShareCardExceedView : LinearLayout {

    lateinit var cardView: ShareCardExceed

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    /**
     * Removing the old views first means repeated calls leave a single card, holding only the
     * latest data and listener.
     */
    fun initView(data: Exceed, title: String, listener: ShareCardResultListener) {
        removeAllViews()
        cardView = ShareCardExceed(context)
        cardView.setData(data, title, listener)
        cardView.bindView()
        addView(cardView)
    }

    fun getCard(): ShareCardData {
        return cardView.getScheduleCard()
    }
}

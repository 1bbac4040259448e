/*
 * Hosts one ShareCardExceedBadge. initView discards any earlier card, builds a new one with the
 * badge data and listener, binds it and adds it as the only child. getCard renders that card and
 * returns its share data, so it must follow initView because cardView is lateinit.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.Badge
import me.brilelia.blip.model.ShareCardData

class ShareCardExceedBadgeView : LinearLayout {

    lateinit var cardView: ShareCardExceedBadge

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
     * Each call replaces the card, so only the latest badge, type id and listener stay in use.
     */
    fun initView(data: Badge, title: String, badgeTypeId: Int, listener: ShareCardResultListener) {
        removeAllViews()
        cardView = ShareCardExceedBadge(context)
        cardView.setData(data, title, badgeTypeId, listener)
        cardView.bindView()
        addView(cardView)
    }

    fun getCard(): ShareCardData {
        return cardView.scheduleCard
    }
}

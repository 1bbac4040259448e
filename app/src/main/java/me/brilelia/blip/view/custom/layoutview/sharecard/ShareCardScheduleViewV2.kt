/*
 * Wraps a schedule share card in a full-width vertical layout. Each initView call drops the old
 * card, builds a new one from the share type, schedule list, titles and result listener, binds it
 * and adds it.
 */
package me.brilelia.blip.view.custom.layoutview.sharecard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareType

/**
 * Holds at most one ShareCardScheduleV2, rebuilt on every initView call.
 */
class ShareCardScheduleViewV2 : LinearLayout {

    /**
     * Set only by initView; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardView: ShareCardScheduleV2

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        // These params apply only until inflation from XML or a parent's addView sets its own.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun initView(
        scheduleType: ShareType,
        list: ArrayList<ScheduleData>,
        title: String,
        subTitle: String,
        listener: ShareCardResultListener
    ) {
        // Without this, the earlier card would stay above the new one.
        removeAllViews()
        cardView = ShareCardScheduleV2(context)
        // bindView reads the data set here, so setData must come first.
        cardView.setData(scheduleType, list, title, subTitle, listener)
        cardView.bindView()
        addView(cardView)
    }
}

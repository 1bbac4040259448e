/*
 * Shows a horizontal strip of fan logs inside one row of a search list. One TodayFanLogAdapter is
 * built in init and given rvList and contentTranslate. Later binds only change those same objects
 * and then ask the inner adapter to redraw. The nested adapter is never replaced when the holder
 * is recycled.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.adapter.TodayFanLogAdapter
import me.brilelia.blip.databinding.ItemSearchPopularFanlogBinding
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.TodaySectionTitle

class SearchPopularFanLogViewHolder(private val binding: ItemSearchPopularFanlogBinding, private val todayMainFanLogClickListener: TodayMainFanLogClickListener) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: TodaySectionTitle
    var positionIdx = 0

    private val todayFanLogLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL,false)
    }
    private val rvList: ArrayList<FanLogData> by lazy {
        arrayListOf()
    }
    private val contentTranslate: ContentTranslate by lazy {
        ContentTranslate()
    }
    private val todayFanLogAdapter : TodayFanLogAdapter


    init {
        // onBind changes rvList and contentTranslate in place and never reassigns them, so the
        // objects handed over here stay the ones being updated.
        todayFanLogAdapter = TodayFanLogAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            isVisibleHot = false
            listener = todayMainFanLogClickListener
        }

        with(binding) {
            // The cast below holds for the default animator. Turning off change animations stops
            // item updates from cross-fading.
            rvMain.apply {
                adapter = todayFanLogAdapter
                layoutManager = todayFanLogLayoutManager
                (rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    fun onBind(item: ArrayList<FanLogData>, position: Int, holderContentTranslate: ContentTranslate) {
        positionIdx = position
        // Clearing and refilling keeps the same list instance, so a recycled holder shows only the
        // new row's items and no leftovers.
        rvList.clear()
        rvList.addAll(item)
        contentTranslate.isTranslate = holderContentTranslate.isTranslate

        todayFanLogAdapter.notifyDataSetChanged()
    }

}

/*
 * Hosts a vertical nested list of schedule items inside one outer row, with a translate toggle for
 * that row. The nested adapter is built once in init and shares this holder's rvList and
 * contentTranslate objects. onBind refills those same objects in place and calls
 * notifyDataSetChanged instead of creating a new adapter. The translate button reports the outer
 * row position that onBind saved.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.adapter.TodayPopularScheduleAdapter
import me.brilelia.blip.databinding.ItemPopularScheduleContentBinding
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

class PopularScheduleContentViewHolder(private val binding: ItemPopularScheduleContentBinding, private val todayMainPopularScheduleClickListener: TodayMainPopularScheduleClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    /**
     * Created on first access in init and reused for every later bind of this holder.
     */
    private val todayScheduleHotLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false) }

    /**
     * The adapter is given this exact instance, so it is only ever cleared and refilled, never
     * replaced.
     */
    private val rvList by lazy { arrayListOf<ScheduleData>() }
    private lateinit var todayScheduleHotAdapter: TodayPopularScheduleAdapter

    /**
     * Holder-owned flag holder that the nested adapter reads; each bind copies isTranslate into it
     * rather than passing the caller's object down.
     */
    private val contentTranslate by lazy { ContentTranslate() }

    init {
        binding.vTranslate.setOnBlockShortClick {
            todayMainPopularScheduleClickListener.mainPopularScheduleItemTranslateClick(positionIdx)
        }

        todayScheduleHotAdapter = TodayPopularScheduleAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = todayMainPopularScheduleClickListener
        }
        binding.rvMain.adapter = todayScheduleHotAdapter
        binding.rvMain.layoutManager = todayScheduleHotLayoutManager
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvMain.addItemDecoration(ItemIntervalDecoration(dp2px(10f, itemView.context).toInt()))
    }


    fun onBind(item: ArrayList<ScheduleData>, position: Int, holderContentTranslate: ContentTranslate) {
        positionIdx = position

        // Copies the caller's entries into the shared list; an empty item leaves the nested list
        // empty.
        rvList.clear()
        rvList.addAll(item)
        contentTranslate.isTranslate = holderContentTranslate.isTranslate
        todayScheduleHotAdapter.notifyDataSetChanged()

        binding.ivTranslate.isSelected = holderContentTranslate.isTranslate
    }
}

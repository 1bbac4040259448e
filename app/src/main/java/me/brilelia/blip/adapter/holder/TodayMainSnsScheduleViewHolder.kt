/*
 * Binds the today section's SNS list and upcoming list into two nested RecyclerViews inside one
 * outer list row. The constructor wires the two shortcut clicks and builds each nested adapter
 * once, each over its own ArrayList. onBind then clears and refills those lists in place and calls
 * notifyDataSetChanged on each adapter. The block visibility is set last, from the section type
 * and the refilled sizes, so the lists must be filled before those checks run.
 */
package me.brilelia.blip.adapter.holder

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TodayScheduleAdapterV2
import me.brilelia.blip.adapter.TodaySnsScheduleAdapter
import me.brilelia.blip.databinding.ItemTodayMainSnsScheduleBinding
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TodayMainSnsScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodaySchedule
import me.brilelia.blip.model.TodaySectionTitle
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

/**
 * Holds the today section's SNS and upcoming lists, each with its own adapter and layout manager.
 */
class TodayMainSnsScheduleViewHolder(
    private val binding: ItemTodayMainSnsScheduleBinding,
    private val todayMainScheduleClickListener: TodayMainScheduleClickListener,
    private val todayMainSnsScheduleClickListener: TodayMainSnsScheduleClickListener
) : RecyclerView.ViewHolder(binding.root){

    lateinit var data : TodaySectionTitle
    /**
     * Set on every onBind. The shortcut clicks wired in init pass no position, so nothing here
     * reads it back.
     */
    var positionIdx : Int = 0

    private val rvList by lazy {
        ArrayList<ScheduleData>()
    }

    // sns
    private val todaySnsScheduleLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL,false)
    }
    /**
     * The SNS adapter is given this list in init. onBind clears and refills this same instance
     * rather than assigning a new one.
     */
    private val rvSns by lazy {
        ArrayList<ScheduleData>()
    }
    private val todayComingScheduleLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL,false)
    }
    /**
     * Handled like rvSns, but for the upcoming adapter.
     */
    private val rvComing by lazy {
        ArrayList<ScheduleData>()
    }
    /**
     * Both adapters are given this one instance, so a single flag assignment in onBind reaches
     * both lists.
     */
    private val contentTranslate by lazy {
        ContentTranslate()
    }

    /**
     * Both adapters are assigned in init, so they exist before the first onBind call.
     */
    private lateinit var todaySnsScheduleAdapter: TodaySnsScheduleAdapter
    private lateinit var todayComingScheduleAdapter: TodayScheduleAdapterV2

    init {
        // Both handlers only forward the click and take no arguments, so they do not depend on
        // which item is bound.
        binding.vSnsMore.setOnClickListener {
            todayMainSnsScheduleClickListener.mainSnsScheduleShortCutClick()
        }
        binding.vOther.setOnClickListener {
            todayMainScheduleClickListener.mainScheduleShortCutClick()
        }

        // sns 일정
        todaySnsScheduleAdapter = TodaySnsScheduleAdapter().apply {
            list = rvSns
            holderContentTranslate = contentTranslate
            listener = todayMainSnsScheduleClickListener
        }
        binding.rvSns.apply {
            adapter = todaySnsScheduleAdapter
            layoutManager = todaySnsScheduleLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The 10dp gap is converted to pixels, and toInt drops any fraction. The decoration is
            // added once per holder in init, so rebinding does not stack gaps.
            addItemDecoration(ItemIntervalDecoration(dp2px(10f, itemView.context).toInt()))
        }

        // 다가오는 일정
        todayComingScheduleAdapter = TodayScheduleAdapterV2().apply {
            list = rvComing
            holderContentTranslate = contentTranslate
            listener = todayMainScheduleClickListener
            // Marks only this instance as the upcoming list. The SNS list uses a different adapter
            // class.
            isComingSchedule = true
        }
        binding.rvComing.apply {
            adapter = todayComingScheduleAdapter
            layoutManager = todayComingScheduleLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(ItemIntervalDecoration(dp2px(10f, itemView.context).toInt()))
        }
    }

    /**
     * Holders are reused, so every list is cleared before it is refilled. Rows from the item this
     * holder showed before cannot remain.
     */
    fun onBind(item: TodaySchedule, holderContentTranslateSchedule: ContentTranslate, position: Int) {
        positionIdx = position
        var list = arrayListOf<ScheduleData>()
        rvList.clear()
        rvList.addAll(
            when(list.size > 10 && !item.isMore){
                true -> list.subList(0, 10)
                else -> list
            }
        )
        // The flag is set before either notify call, so rebound rows of both lists read the
        // current value.
        contentTranslate.isTranslate = holderContentTranslateSchedule.isTranslate
        // sns
        rvSns.clear()
        // The whole list is copied. Unlike the day-section holder, no ten-row cap or More toggle
        // applies here.
        rvSns.addAll(item.todaySnsScheduleList)
        // Both nested adapters get the outer position, so their rows can refer back to this
        // section.
        todaySnsScheduleAdapter.apply {
            parentPosition = position
            notifyDataSetChanged()
        }
        // coming
        rvComing.clear()
        // This is refilled before the visibility checks below, so rvComing.size reflects the
        // current item.
        rvComing.addAll(item.todayComingScheduleList)
        todayComingScheduleAdapter.apply {
            parentPosition = position
            notifyDataSetChanged()
        }

        // sns (type 0: today)
        binding.clSns.visibility = when(item.type == 0 && rvSns.size >0){
            // Example: type 0 with three SNS rows shows clSns. Type 0 with no SNS rows, or any
            // other type, hides it.
            true -> VISIBLE
            else -> GONE
        }
        // coming
        binding.clComing.visibility = when(item.type == 0 && rvComing.size >0){
            true -> VISIBLE
            else -> GONE
        }
        // Example: type 0 with no upcoming rows hides tvOther; type 1 shows it whatever the lists
        // hold.
        binding.tvOther.visibility = when(item.type == 0 && rvComing.size == 0){
            true -> GONE
            else -> VISIBLE
        }
    }
}

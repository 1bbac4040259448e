/*
 * Renders one daily-schedule section as a nested vertical list of ScheduleData rows, switching to
 * an empty-state block when the day has none. The constructor wires the click handlers and creates
 * a single TodayScheduleAdapterV2 that is handed rvList and contentTranslate once. onBind then
 * refills those same objects, sets the adapter's parentPosition and calls notifyDataSetChanged.
 * Clicks on the more area report positionIdx, the position from the latest onBind, while both
 * shortcut views call the same listener method.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TodayScheduleAdapterV2
import me.brilelia.blip.databinding.ItemDailyScheduleBinding
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.DailySchedule
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodaySectionTitle
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

class DailyScheduleViewHolder(private val binding: ItemDailyScheduleBinding,
                              private val todayMainScheduleClickListener: TodayMainScheduleClickListener,
                              private val isHasNotSchedule: Boolean = false): RecyclerView.ViewHolder(binding.root){

    /**
     * Set on every onBind so the click lambdas, created once in init, report the holder's current
     * position.
     */
    var positionIdx: Int = 0
    lateinit var data: TodaySectionTitle
    private val todayScheduleLayoutManager by lazy {
        LinearLayoutManager(this.itemView.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Handed to the adapter in init; onBind changes its contents rather than giving the adapter a
     * new list.
     */
    private val rvList by lazy { arrayListOf<ScheduleData>() }
    private val contentTranslate by lazy { ContentTranslate() }
    private lateinit var todayScheduleAdapter: TodayScheduleAdapterV2

    init{
        (binding.clMore).setOnClickListener {
            todayMainScheduleClickListener.mainScheduleMoreClick(positionIdx)
        }

        (binding.vOther).setOnClickListener {
            todayMainScheduleClickListener.mainScheduleShortCutClick()
        }

        (binding.vEmptyOther).setOnClickListener {
            todayMainScheduleClickListener.mainScheduleShortCutClick()
        }

        todayScheduleAdapter = TodayScheduleAdapterV2().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = todayMainScheduleClickListener
            isAnim = false
            // Qualified with this@ because the apply receiver has its own isHasNotSchedule
            // property.
            isHasNotSchedule = this@DailyScheduleViewHolder.isHasNotSchedule
        }
        binding.rvMain.apply {
            adapter = todayScheduleAdapter
            layoutManager = todayScheduleLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(
                ItemIntervalDecoration(
                    dp2px(12.0f, itemView.context).toInt()
                )
            )
        }
    }

    fun onBind(item: DailySchedule, position: Int) {
        positionIdx = position
        val list = arrayListOf<ScheduleData>()
        list.addAll(item.todayScheduleList)

        binding.tvEmptyTitle.text = (itemView.context.getString(R.string.str_today_today_schedule_today_empty_title))

        rvList.clear()
        rvList.addAll(list)
        // Only the flag is copied into the shared instance the adapter already holds.
        contentTranslate.isTranslate = item.contentTranslate.isTranslate

        // Set before the notify so rebound child rows see this section's position.
        todayScheduleAdapter.parentPosition  = position
        todayScheduleAdapter.notifyDataSetChanged()

        // Exactly one of clSchedule and clScheduleEmpty is visible, and an empty list shows the
        // empty state.
        binding.clSchedule.visibility = when{
            rvList.size == 0 -> View.GONE
            else -> View.VISIBLE
        }

        binding.clScheduleEmpty.visibility = when{
            rvList.size == 0 -> View.VISIBLE
            else -> View.GONE
        }
    }
}

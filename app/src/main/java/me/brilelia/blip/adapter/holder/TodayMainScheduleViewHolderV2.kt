/*
 * A RecyclerView view holder that shows one day's schedules, for yesterday, today or tomorrow, in
 * a nested vertical list. The list holds at most ten items unless the row is expanded. The init
 * block wires one TodayScheduleAdapterV2 to the holder's own rvList and ContentTranslate, so
 * onBind refills those objects in place and then notifies the adapter. The more button reports
 * positionIdx to the listener, and an empty list switches to an empty-state view with a title for
 * that day.
 */
package me.brilelia.blip.adapter.holder

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TodayScheduleAdapterV2
import me.brilelia.blip.databinding.ItemTodayMainScheduleBinding
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodaySchedule
import me.brilelia.blip.model.TodaySectionTitle
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

class TodayMainScheduleViewHolderV2(
    private val binding: ItemTodayMainScheduleBinding,
    private val todayMainScheduleClickListener: TodayMainScheduleClickListener
) : RecyclerView.ViewHolder(binding.root){

    lateinit var data : TodaySectionTitle
    /**
     * Set by onBind, so the more click reports 0 until the first bind.
     */
    var positionIdx : Int = 0

    private val todayScheduleLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL,false)
    }
    /**
     * The adapter keeps this exact instance from init, so it must be cleared and refilled, never
     * reassigned.
     */
    private val rvList by lazy {
        ArrayList<ScheduleData>()
    }
    /**
     * Shared with the adapter in the same way; onBind copies only the flag into it.
     */
    private val contentTranslate by lazy {
        ContentTranslate()
    }
    private lateinit var todayScheduleAdapter: TodayScheduleAdapterV2

    init {
        binding.clMore.setOnClickListener {
            todayMainScheduleClickListener.mainScheduleMoreClick(positionIdx)
        }

        todayScheduleAdapter = TodayScheduleAdapterV2().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = todayMainScheduleClickListener
        }
        binding.rvMain.apply {
            adapter = todayScheduleAdapter
            layoutManager = todayScheduleLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(ItemIntervalDecoration(dp2px(10f, itemView.context).toInt()))
        }
    }

    /**
     * Redraws the current rvList without rebuilding it from a new item.
     */
    fun refreshAdapter(){
        todayScheduleAdapter.notifyDataSetChanged()
    }

    fun onBind(item: TodaySchedule, holderContentTranslateSchedule: ContentTranslate, position: Int) {
        positionIdx = position
        var list = arrayListOf<ScheduleData>()
        // type: -1 yesterday, 0 today, 1 tomorrow
        when(item.type){
            -1->{
                list.addAll(item.yesterdayScheduleList)
                // The more button appears only above ten: ten items hide it, eleven show it.
                binding.clMore.visibility = when(item.yesterdayScheduleList.size > 10){
                    true -> VISIBLE
                    else -> GONE
                }
                binding.tvEmptyTitle.text = itemView.context.getString(R.string.str_today_today_schedule_yesterday_empty_title)
            }
            0->{
                list.addAll(item.todayScheduleList)
                binding.clMore.visibility = when(item.todayScheduleList.size > 10){
                    true -> VISIBLE
                    else -> GONE
                }
                binding.tvEmptyTitle.text = itemView.context.getString(R.string.str_today_today_schedule_today_empty_title)
            }
            1->{
                list.addAll(item.tomorrowScheduleList)
                binding.clMore.visibility = when(item.tomorrowScheduleList.size > 10){
                    true -> VISIBLE
                    else -> GONE
                }
                binding.tvEmptyTitle.text = itemView.context.getString(R.string.str_today_today_schedule_tomorrow_empty_title)
            }
        }
        binding.tvMore.text = when(item.isMore){
            true -> itemView.context.getString(R.string.str_today_schedule_more_hide)
            else -> itemView.context.getString(R.string.str_today_schedule_more_show)
        }
        binding.ivMore.isSelected = item.isMore
        // With 15 items and isMore false, rvList gets the first 10; with isMore true it gets all
        // 15.
        rvList.clear()
        rvList.addAll(
            when(list.size > 10 && !item.isMore){
                true -> list.subList(0, 10)
                else -> list
            }
        )
        // Copying the flag, rather than swapping the object, keeps the adapter's reference valid.
        contentTranslate.isTranslate = holderContentTranslateSchedule.isTranslate
        todayScheduleAdapter.apply {
            parentPosition = position
            notifyDataSetChanged()
        }

        // The check runs after truncation, but it only sees zero when the day's list was empty.
        binding.clScheduleToday.visibility = when(rvList.size == 0){
            true ->GONE
            else ->VISIBLE
        }
        binding.clScheduleTodayEmpty.visibility = when(rvList.size == 0){
            true ->VISIBLE
            else ->GONE
        }
    }
}

/*
 * Binds a row holding a vertical inner list of popular schedules, styled differently when the row
 * is shown in search. The holder creates the inner adapter, its backing list and a
 * ContentTranslate object lazily and links them together in init. onBind copies the incoming items
 * into that list, copies only the translate flag into the shared ContentTranslate and passes the
 * context string to the adapter. It then calls notifyDataSetChanged, so all three must be set
 * before the refresh for the inner rows to bind with current data.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TodayPopularScheduleAdapter
import me.brilelia.blip.databinding.ItemTodayMainPopularScheduleBinding
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TodaySectionTitle
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

class TodayMainPopularScheduleViewHolder(
    private val binding: ItemTodayMainPopularScheduleBinding,
    private val todayMainPopularScheduleClickListener: TodayMainPopularScheduleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: TodaySectionTitle
    var positionIdx = 0

    private val todayScheduleHotLayoutManager by lazy {
        LinearLayoutManager(
            itemView.context, RecyclerView.VERTICAL, false
        )
    }

    private val rvList by lazy {
        arrayListOf<ScheduleData>()
    }

    /**
     * There is one instance per holder, handed to the adapter; onBind updates its flag rather than
     * replacing the object, so the adapter keeps reading the same instance.
     */
    private val contentTranslate by lazy {
        ContentTranslate()
    }

    private val todayScheduleHotAdapter: TodayPopularScheduleAdapter by lazy {
        TodayPopularScheduleAdapter()
            .also {
                it.list = rvList
                it.holderContentTranslate = contentTranslate
            }
    }

    init {
        with(binding) {
            todayScheduleHotAdapter.listener = todayMainPopularScheduleClickListener
            rvMain.adapter = todayScheduleHotAdapter
            rvMain.layoutManager = todayScheduleHotLayoutManager
            (rvMain.itemAnimator as (SimpleItemAnimator)).supportsChangeAnimations = false
            // The decoration is added once in init; adding it in onBind would stack another
            // decoration on every rebind and widen the gaps.
            rvMain.addItemDecoration(
                ItemIntervalDecoration(dp2px(10f, itemView.context).toInt())
            )
        }
    }

    fun onBind(
        item : ArrayList<ScheduleData>,
        position : Int,
        holderContentTranslatePopularSchedule: ContentTranslate,
        where : String
    )
    {
        this.positionIdx = position
        with(binding) {
            // Only the exact value "search" picks the search background colour and the 5 dp top
            // margin; any other value gets white and a 15 dp top margin.
            clMain.setBackgroundColorId(
                when(where) {
                    "search" -> R.color.colorFanlogBg
                    else -> R.color.colorWhite
                }
            )
            val margin = dp2px(15f, itemView.context).toInt()
            val margin5 = dp2px(5f, itemView.context).toInt()
            (rvMain.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The margin is written into the existing layout params object, and the next
                // onBind overwrites it, so a recycled holder does not keep a margin from its
                // previous context.
                setMargins(0, when(where) {
                    "search" -> margin5
                    else -> margin
                }, 0, 0)
            }
        }

        rvList.clear()
        rvList.addAll(item)

        contentTranslate.isTranslate = holderContentTranslatePopularSchedule.isTranslate
        todayScheduleHotAdapter.where = where
        todayScheduleHotAdapter.notifyDataSetChanged()
    }
}

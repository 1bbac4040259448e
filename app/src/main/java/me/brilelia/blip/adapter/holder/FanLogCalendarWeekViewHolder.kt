/*
 * Shows one calendar week as a seven-column grid of day cells. The constructor builds a day
 * adapter bound to a private list and sets its write mode once. Each onBind refills the list,
 * passes the skin, the week's position and the isSelf and where values to the adapter, refreshes
 * it and paints the row background.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.FanLogCalendarDayAdapter
import me.brilelia.blip.databinding.ItemFanlogCalendarWeekBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogCalendarWeekViewHolder (private val binding: ItemFanlogCalendarWeekBinding, val fanLogClickListener: FanLogClickListener, val filter: FanLogCalendarFilter, private var isWrite: Boolean = false): RecyclerView.ViewHolder(binding.root)  {
    var fanLogCalendarDayAdapter: FanLogCalendarDayAdapter
    /**
     * Seven spans, one per weekday, so items wrap to a new row every seven days; for example, the
     * eighth item starts the second row.
     */
    private val gridLayoutManager: GridLayoutManager by lazy { GridLayoutManager(itemView.context, 7) }

    private val rvList : ArrayList<FanLogCalendarDayModel> by lazy {
        arrayListOf<FanLogCalendarDayModel>()
    }

    init {
        fanLogCalendarDayAdapter = FanLogCalendarDayAdapter(filter = filter).apply {
            list = rvList
            listener = fanLogClickListener
            // isWrite is read only here, so the write mode stays fixed for the holder's lifetime.
            isCalendarWrite = isWrite
        }

        binding.rvMain.apply {
            adapter = fanLogCalendarDayAdapter
            layoutManager = gridLayoutManager
            (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun onBind(item: ArrayList<FanLogCalendarDayModel>, parentPosition: Int, isSelf: Boolean, fanLogSkinSourceData: FanLogSkinSourceData, where: String){
        rvList.clear()
        rvList.addAll(item)

        // 팬로그 어댑터에 스킨 관련 데이터 갱신
        fanLogCalendarDayAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        // parentPosition is the index the caller supplies for this week, given to the day adapter
        // along with the skin values.
        fanLogCalendarDayAdapter.holderParentPosition = parentPosition
        fanLogCalendarDayAdapter.holderIsSelf = isSelf
        fanLogCalendarDayAdapter.holderWhere = where
        fanLogCalendarDayAdapter.notifyDataSetChanged()

        // 스킨에 따라 기본 배경 색 적용
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))


    }
}

/*
 * Shows one calendar block as a vertical list of week rows and themes it from skin data. The
 * constructor wires a week adapter to a private list once. Each onBind refills that list, hands
 * the skin, isSelf and where values to the adapter and refreshes it. It then colors the background
 * and the seven weekday labels.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.FanLogCalendarWeekAdapter
import me.brilelia.blip.databinding.ItemFanlogCalendarBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogCalendarViewHolder (private val binding : ItemFanlogCalendarBinding, val fanLogClickListener: FanLogClickListener, val filter: FanLogCalendarFilter): RecyclerView.ViewHolder(binding.root) {
    var fanLogCalendarWeekAdapter: FanLogCalendarWeekAdapter
    /**
     * Vertical and not reversed, so week rows stack top to bottom in list order.
     */
    val linearLayoutManager : LinearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false) }

    /**
     * The same instance is handed to the adapter in init; onBind only clears and refills it and
     * never replaces it.
     */
    private val rvList : ArrayList<FanLogCalendarWeekModel> by lazy {
        arrayListOf<FanLogCalendarWeekModel>()
    }

    init {
        fanLogCalendarWeekAdapter = FanLogCalendarWeekAdapter(filter).apply {
            list = rvList
            listener = fanLogClickListener
        }

        binding.rvMain.apply {
            adapter = fanLogCalendarWeekAdapter
            layoutManager = linearLayoutManager
            (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Call on every bind; the elements of item are copied into rvList, so later changes to the
     * caller's list do not reach the rows until the next onBind.
     */
    fun onBind(item: ArrayList<FanLogCalendarWeekModel>, isSelf: Boolean, fanLogSkinSourceData: FanLogSkinSourceData, where: String){
        rvList.clear()
        rvList.addAll(item)

        // 팬로그 어댑터에 스킨 관련 데이터 갱신
        fanLogCalendarWeekAdapter.holderFanLogSkinSourceData = fanLogSkinSourceData
        fanLogCalendarWeekAdapter.holderIsSelf = isSelf
        fanLogCalendarWeekAdapter.holderWhere = where
        // Full refresh after the holder fields are set, so the week rows rebind with the new skin,
        // isSelf and where values.
        fanLogCalendarWeekAdapter.notifyDataSetChanged()

        // 스킨에 따라 글자 색, 기본 배경 색 적용
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; all seven
        // labels share weekdayLabelColor.
        binding.tv1.setTextColor(Color.parseColor(fanLogSkinSourceData.weekdayLabelColor))
        binding.tv2.setTextColor(Color.parseColor(fanLogSkinSourceData.weekdayLabelColor))
        binding.tv3.setTextColor(Color.parseColor(fanLogSkinSourceData.weekdayLabelColor))
        binding.tv4.setTextColor(Color.parseColor(fanLogSkinSourceData.weekdayLabelColor))
        binding.tv5.setTextColor(Color.parseColor(fanLogSkinSourceData.weekdayLabelColor))
        binding.tv6.setTextColor(Color.parseColor(fanLogSkinSourceData.weekdayLabelColor))
        binding.tv7.setTextColor(Color.parseColor(fanLogSkinSourceData.weekdayLabelColor))

    }
}

/*
 * Shows a list of radar items inside a parent row, switching between a yesterday list and a
 * last-week list. The inner adapter is built once in init and shares the rvList and
 * contentTranslate instances with this holder. onBind therefore refills those same objects in
 * place and then calls notifyDataSetChanged rather than giving the adapter new ones. Each click
 * passes parentPositionIdx so the listener can tell which parent row was tapped.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.RadarIssueAdapter
import me.brilelia.blip.databinding.ItemRadarIssueBeforeBinding
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

class RadarIssueBeforeViewHolder(
    private val binding: ItemRadarIssueBeforeBinding,
    private val radarIssueClickListener: RadarIssueClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private val todayRadarOfficialLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
    }
    private val rvList by lazy {
        arrayListOf<RadarsData>()
    }
    private val contentTranslate by lazy { ContentTranslate() }
    private lateinit var radarIssueAdapter: RadarIssueAdapter
    /**
     * Updated on each bind; the click lambdas read it when tapped, not when created.
     */
    var parentPositionIdx: Int = 0

    init {
        radarIssueAdapter = RadarIssueAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = radarIssueClickListener
            where = "radarIssueBefore"
        }
        with(binding) {
            rvMain.apply {
                adapter = radarIssueAdapter
                layoutManager = todayRadarOfficialLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addItemDecoration(ItemIntervalDecoration(8F.dp2px(itemView.context).toInt()))
            }
            vTranslate.setOnClickListener {
                radarIssueClickListener.radarIssueTranslateClick(parentPositionIdx, "radarIssueBefore")
            }
            tvYesterday.setOnClickListener {
                radarIssueClickListener.radarIssueBeforeTitleItemClick(parentPositionIdx, "yesterday")
            }
            tvLastWeek.setOnClickListener {
                radarIssueClickListener.radarIssueBeforeTitleItemClick(parentPositionIdx, "lastWeek")
            }
        }
    }

    fun onBind(item: RadarIssueBefore, parentPosition: Int, holderContentTranslate: ContentTranslate) {
        parentPositionIdx = parentPosition
        binding.tvYesterday.isSelected = item.type == "yesterday"
        binding.tvLastWeek.isSelected = item.type == "lastWeek"

        rvList.clear()
        // Any type other than "yesterday" or "lastWeek" leaves the list empty, and neither tab is
        // selected.
        with(item.type) {
            when (this) {
                "yesterday" -> {
                    rvList.addAll(item.yesterdayRadarList)
                }
                "lastWeek" -> {
                    rvList.addAll(item.lastWeekRadarList)
                }
            }
        }

        binding.ivTranslate.isSelected = holderContentTranslate.isTranslate
        // Copies the flag into the instance shared with the adapter, so the adapter sees it after
        // the notify call below.
        contentTranslate.isTranslate = holderContentTranslate.isTranslate
        radarIssueAdapter.notifyDataSetChanged()
        //show empty ui or visible
        if ((item.yesterdayRadarList.size <= 0) && (item.lastWeekRadarList.size <= 0)) {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply { height = 1 }
        } else {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }
}

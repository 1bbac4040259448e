/*
 * Shows a trend section as a vertical nested list of RadarsData rows, drawn by RadarIssueAdapter.
 * The adapter, its layout manager and the row spacing are set up once in init. The adapter is
 * given the holder's own rvList and contentTranslate, so onBind refreshes the section by changing
 * those objects and then calling notifyDataSetChanged.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.R
import me.brilelia.blip.adapter.RadarIssueAdapter
import me.brilelia.blip.databinding.ItemTodayMainTrendVerticalBinding
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TodayTrend
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.view.custom.recylcerview.decoration.ItemIntervalDecoration

class TodayMainTrendVerticalViewHolder(
    private val binding: ItemTodayMainTrendVerticalBinding,
    private val radarIssueClickListener: RadarIssueClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private val todayRadarOfficialLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }

    /**
     * Handed to the adapter in init; onBind clears and refills it instead of assigning a new list.
     */
    private val rvList by lazy { arrayListOf<RadarsData>() }
    /**
     * Handed to the adapter as holderContentTranslate; onBind copies the section's isTranslate
     * flag into it.
     */
    private val contentTranslate by lazy { ContentTranslate() }
    private lateinit var radarIssueAdapter: RadarIssueAdapter

    init {
        radarIssueAdapter = RadarIssueAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = radarIssueClickListener
        }
        with(binding) {
            rvMain.adapter = radarIssueAdapter
            rvMain.layoutManager = todayRadarOfficialLayoutManager
            (rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Converts 10 dp to whole pixels for the current screen density.
            rvMain.addItemDecoration(ItemIntervalDecoration(dp2px(10f, itemView.context).toInt()))
        }
    }


    fun onBind(item: TodayTrend, holderContentTranslateTrend: ContentTranslate) {
        // Only the keys community, twitter and news set an icon here.
        when (item.titleKey) {
            "community" -> {
                binding.ivSocial.loadResId(R.drawable.blip_ic_hometrend_commu_circle)
            }

            "twitter" -> {
                binding.ivSocial.loadResId(R.drawable.blip_ic_hometrend_twitter_circle)
            }

            "news" -> {
                binding.ivSocial.loadResId(R.drawable.blip_ic_hometrend_news_circle)
            }
        }

        binding.tvTitle.text = item.title
        // A null titleKey is passed to the adapter as an empty string.
        radarIssueAdapter.where = item.titleKey ?: ""
        radarIssueAdapter.viewType = item.type
        // Clearing first makes the nested list hold exactly this section's entries.
        rvList.clear()
        rvList.addAll(item.data)
        contentTranslate.isTranslate = holderContentTranslateTrend.isTranslate
        radarIssueAdapter.notifyDataSetChanged()
    }
}

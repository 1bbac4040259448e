/*
 * Binds the radar filter bar. It has a toggle view that shows the order filter's check state and
 * signals the listener, plus a horizontal list of filter chips. Each bind builds a new
 * RadarFilterAdapter over the item's filter list but reuses one lazily created layout manager. The
 * scroll listener is attached only on the first bind, so the horizontal offset builds up across
 * rebinds.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.RadarFilterAdapter
import me.brilelia.blip.databinding.ItemRadarFilterGroupBinding
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.model.RadarFilterData
import me.brilelia.blip.util.setOnBlockShortClick

class RadarFilterGroupViewHolder (private val binding: ItemRadarFilterGroupBinding, private val radarFilterClickListener: RadarFilterClickListener) : RecyclerView.ViewHolder(binding.root){

    /**
     * Replaced on every onBind; because it is lateinit, reading it before the first bind throws.
     */
    lateinit var radarFilterAdapter: RadarFilterAdapter

    /**
     * Running sum of dx from scroll callbacks. For example, scrolling right 30 and then left 10
     * leaves 20. Nothing here resets it when the list is rebound.
     */
    var recyclerScrollX = 0

    /**
     * Created once per holder and assigned again on each bind, so rvMain keeps the same manager
     * instance.
     */
    val linearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    private var isFirst = true
    var isRefresh = true

    init {
        binding.vFilter.setOnBlockShortClick {
            // The tap only notifies the listener and passes no position or item.
            radarFilterClickListener.radarFilterItemClick()
        }
    }

    fun onBind(item: RadarFilterData) {

        item.radarOrderFilter.apply {
            binding.clFilter.isSelected = isCheck
            binding.ivFilter.isSelected = isCheck
            binding.tvFilter.isSelected = isCheck
        }

        // The listener is passed to the chip adapter too, so chip taps reach the same
        // RadarFilterClickListener as the toggle.
        radarFilterAdapter = RadarFilterAdapter().apply {
            list = item.radarFilterList
            listener = radarFilterClickListener
        }

        binding.rvMain.apply {
            adapter = radarFilterAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Prevents a second scroll listener from being added on rebind, which would count each
            // dx more than once.
            if(isFirst){
                addOnScrollListener(object: RecyclerView.OnScrollListener(){
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        recyclerScrollX += dx
                    }
                })
            }
            isFirst = false
        }
        isRefresh = false
    }
}

/*
 * Binds a horizontal row of tag strings and reports whether that row can keep scrolling. The inner
 * adapter shares rvList, so onBind refills that list in place. Each scroll callback posts a
 * ViewPagerScrollEvent on the default EventBus for whatever subscribes to it.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.FanLogListTagAdapter
import me.brilelia.blip.databinding.ItemFanlogListTagBinding
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.model.ViewPagerScrollEvent
import org.greenrobot.eventbus.EventBus

class FanLogListTagViewHolder(
    private val binding: ItemFanlogListTagBinding,
    private val fanLogTagClickListener: FanLogTagClickListener
) : RecyclerView.ViewHolder(binding.root) {

    val linearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }
    /**
     * Handed to the adapter in init; replacing the instance instead of refilling it would leave
     * the adapter on the old list.
     */
    val rvList by lazy { arrayListOf<String>() }
    private var fanLogListTagAdapter: FanLogListTagAdapter = FanLogListTagAdapter()

    init {
        fanLogListTagAdapter.list = rvList
        fanLogListTagAdapter.listener = fanLogTagClickListener
        binding.apply {
            rvTag.adapter = fanLogListTagAdapter
            rvTag.layoutManager = linearLayoutManager
            (rvTag.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Fires on every scroll step, so one drag can post many events.
            rvTag.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A dx of 0, which RecyclerView also sends after layout changes, checks
                    // direction -1; at the right end, a dx of 5 posts false.
                    super.onScrolled(recyclerView, dx, dy)
                    // Tell the pager whether the tag list can still scroll in this direction
                    EventBus.getDefault()
                        .post(ViewPagerScrollEvent(binding.rvTag.canScrollHorizontally(if (dx > 0) 1 else -1)))
                }
            })
        }
    }

    fun onBind(item: ArrayList<String>) {
        rvList.clear()
        rvList.addAll(item)
        fanLogListTagAdapter.notifyDataSetChanged()
    }
}

/*
 * Binds the filter bar row. It highlights the order-filter button when any order setting differs
 * from its default. It also fills a horizontal list with a new TopicFilterAdapter that holds the
 * chips and the shared click listener. A scroll listener, attached once per holder, adds up the
 * list's horizontal offset in recyclerScrollX, and isRefresh drops to false after the first bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TopicFilterAdapter
import me.brilelia.blip.databinding.ItemTopicFilterGroupBinding
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.model.TopicFilterData
import me.brilelia.blip.util.setOnBlockShortClick

class TopicFilterGroupViewHolder(
    private val binding: ItemTopicFilterGroupBinding,
    private val topicFilterClickListener: TopicFilterClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Sum of every horizontal dx, in pixels, reported since the scroll listener was attached.
     */
    var recyclerScrollX = 0
    lateinit var topicFilterAdapter: TopicFilterAdapter
    var isRefresh = true
    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }
    private var isFirst = true

    init {
        binding.vText.setOnBlockShortClick {
            topicFilterClickListener.topicFilterButtonItemClick()
        }
    }

    fun onBind(item: TopicFilterData) {
        val topicOrderFilter = item.topicOrderFilter
        val topicFilterList = item.topicFilterList

        // Selected unless orderBy is "timestamp" and both inProgress and involved are -1; changing
        // any one of the three lights the button, icon and text together.
        binding.clText.isSelected =
            !(topicOrderFilter.orderBy == "timestamp" && topicOrderFilter.inProgress == -1 && topicOrderFilter.involved == -1)
        binding.ivText.isSelected = binding.clText.isSelected
        binding.tvText.isSelected = binding.clText.isSelected
        topicFilterAdapter = TopicFilterAdapter().apply {
            list = topicFilterList
            listener = topicFilterClickListener
        }
        binding.rvMain.apply {
            adapter = topicFilterAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // rvMain survives recycling, so attaching a listener on every bind would stack listeners
        // and add each dx several times.
        if (isFirst) {
            binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerScrollX += dx
                }
            })
        }
        isFirst = false
        isRefresh = false
    }
}

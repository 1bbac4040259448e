/*
 * Binds a row whose inner horizontal RecyclerView lists topic types, building a new
 * TopicTypeAdapter with the shared click listener on every onBind. One layout manager instance is
 * reused across binds. A scroll listener, added only once per holder, sums horizontal deltas into
 * recyclerScrollX.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TopicTypeAdapter
import me.brilelia.blip.databinding.ItemTopicTypeGroupBinding
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.model.TopicType
import java.util.ArrayList

/**
 * Row holding a horizontal list of topic types; keeps track of its horizontal scroll offset.
 */
class TopicTypeGroupViewHolder(
    private val binding: ItemTopicTypeGroupBinding,
    private val topicTypeClickListener: TopicTypeClickListener,
) :
    RecyclerView.ViewHolder(binding.root)
{

    /**
     * Once the first bind sets this to false it never returns to true, so rebinding never stacks a
     * second scroll listener.
     */
    private var isFirst = true
    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) }
    lateinit var topicTypeAdapter: TopicTypeAdapter
    /**
     * Running sum of dx in pixels: scrolling right 120 then left 40 leaves 80. It is not reset
     * when onBind swaps in a new adapter.
     */
    var recyclerScrollX = 0

    fun onBind(item: ArrayList<TopicType>) {
        // RECYCLER VIEW
        topicTypeAdapter = TopicTypeAdapter().apply {
            list = item
            listener = topicTypeClickListener
        }
        binding.rvMain.apply {
            adapter = topicTypeAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // the scroll listener is attached only on the first bind
            if (isFirst)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(view, dx, dy)
                        recyclerScrollX += dx
                    }
                })
            isFirst = false
        }
    }
}

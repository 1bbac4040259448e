/*
 * Binds a horizontal list of collection types, building a new nested adapter on every bind while
 * reusing one layout manager. A scroll listener, added only on the first bind, keeps a running
 * total of the nested list's horizontal scroll in recyclerScrollX.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.CollectionTypeAdapter
import me.brilelia.blip.databinding.ItemCollectionTypeGroupBinding
import me.brilelia.blip.listener.CollectionTypeClickListener
import me.brilelia.blip.model.CollectionType

class CollectionTypeGroupViewHolder(private val binding: ItemCollectionTypeGroupBinding,
                                        private val collectionTypeClickListener: CollectionTypeClickListener) : RecyclerView.ViewHolder(binding.root){
    /**
     * Reassigned on every onBind; reading it before the first bind throws because it is lateinit.
     */
    lateinit var collectionTypeAdapter: CollectionTypeAdapter
    /**
     * Running sum of horizontal scroll deltas; onBind never resets it, so it carries over when the
     * holder is rebound.
     */
    var recyclerScrollX = 0

    /**
     * Created once and reused; the same manager is assigned again on each bind.
     */
    val linearLayoutManager by lazy { LinearLayoutManager(this.itemView.context, LinearLayoutManager.HORIZONTAL, false)}

    fun onBind(
        item: ArrayList<CollectionType>
    ) {
        // The given list becomes the adapter's list directly, so the caller's ArrayList is what
        // the nested adapter reads.
        collectionTypeAdapter = CollectionTypeAdapter().apply {
            list = item
            listener = collectionTypeClickListener
        }

        binding.rvMain.apply {
            adapter = collectionTypeAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Track the horizontal scroll offset; the listener is registered only once per holder
        if(isFirst) {
            binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // For example, scrolling right by 30 and then back by 10 leaves the total at
                    // 20.
                    recyclerScrollX += dx
                }
            })
            isFirst = false
        }
    }

    /**
     * Set at construction, before any onBind runs, so the first bind finds it true and adds the
     * scroll listener; repeated binds would otherwise stack extra listeners that each add dx
     * again.
     */
    private var isFirst = true

}

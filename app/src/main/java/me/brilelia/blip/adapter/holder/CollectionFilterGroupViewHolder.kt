/*
 * Hosts a horizontal row of collection filters inside a parent list and tracks how far that row
 * has been scrolled. Each onBind builds a new CollectionFilterAdapter from the given list and
 * listener and attaches it. The layout manager is created lazily once and reused across binds.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.CollectionFilterAdapter
import me.brilelia.blip.databinding.ItemCollectionFilterGroupBinding
import me.brilelia.blip.listener.CollectionFilterClickListener
import me.brilelia.blip.model.CollectionFilter

class CollectionFilterGroupViewHolder (private val binding: ItemCollectionFilterGroupBinding,
                                       private val collectionFilterClickListener: CollectionFilterClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) }
    lateinit var collectionFilterAdapter: CollectionFilterAdapter

    /**
     * Running sum of horizontal dx. Rebinding does not reset it, so it keeps the offset across
     * binds of this holder.
     */
    var recyclerScrollX: Int = 0
    private var isFirst: Boolean = true
    var isRefresh: Boolean = true

    fun onBind(collectionFilterList: ArrayList<CollectionFilter>){
        // A new adapter is created on every bind. The lateinit field must not be read before the
        // first onBind.
        collectionFilterAdapter = CollectionFilterAdapter().apply {
            list = collectionFilterList
            listener = collectionFilterClickListener
        }
        // The item animator must be a SimpleItemAnimator, or the cast below throws.
        binding.rvMain.apply {
            adapter = collectionFilterAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Register the scroll tracker only once
            if (isFirst) {
                this.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        recyclerScrollX += dx
                    }
                })
            }
        }

        // Clearing isFirst here stops a later bind from adding a second scroll listener, which
        // would count every dx twice.
        isFirst = false
        isRefresh = false
    }
}

/*
 * Shows a horizontally paged carousel of GrillData items with a row of indicator dots below it.
 * The holder owns one list, which it gives to TopicGrillAdapter in init, and onBind refills that
 * same list in place. A left-aligned snap helper pages rvMain. The scroll listener then feeds each
 * snapped position into innerPosition and into the dot adapter's selection, so the dots follow
 * swipes without any further calls from outside.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Timer
import me.brilelia.blip.adapter.GrillDotAdapter
import me.brilelia.blip.adapter.TopicGrillAdapter
import me.brilelia.blip.databinding.ItemTopicGrillBinding
import me.brilelia.blip.listener.ContentGrillClickListener
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.view.custom.recylcerview.PagerSnapLeftHelper
import me.brilelia.blip.view.custom.recylcerview.SnapPagerScrollListener

class TopicGrillViewHolder(private val binding: ItemTopicGrillBinding, private val contentGrillClickListener: ContentGrillClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the adapter position of the page last snapped into view, as reported by the scroll
     * listener; it starts at 0 before any swipe.
     */
    var innerPosition: Int = 0
    lateinit var timer: Timer

    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) }
    var isRefresh = true
    /**
     * This exact instance is the adapter's list, so it must be changed in place; assigning a new
     * list here would leave topicGrillAdapter showing the old one.
     */
    private val rvList: ArrayList<GrillData> by lazy {
        ArrayList()
    }

    private val dotLinearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) }
    lateinit var topicGrillAdapter: TopicGrillAdapter

    private lateinit var grillDotAdapter: GrillDotAdapter

    init {
        topicGrillAdapter = TopicGrillAdapter().apply {
            list = rvList
            listener = contentGrillClickListener
        }

        binding.rvMain.apply {
            adapter = topicGrillAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        grillDotAdapter = GrillDotAdapter().apply {
            // This is 0 at construction because rvList is still empty; onBind replaces it with the
            // real count.
            totalSize = rvList.size
        }
        binding.rvDot.apply {
            adapter = grillDotAdapter
            setHasFixedSize(true)
            layoutManager = dotLinearLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Makes rvMain settle with the current page aligned to its left edge rather than centred.
        val pagerSnapHelper = PagerSnapLeftHelper(PagerSnapLeftHelper.Gravity.LEFT).apply {
            attachToRecyclerView(binding.rvMain)
        }

        // Receives the snapped adapter position and redraws every dot so that only that index
        // shows as selected.
        val pagerScrollListener = SnapPagerScrollListener(pagerSnapHelper, 0, true) { adapterPosition ->
            innerPosition = adapterPosition
            grillDotAdapter.selectPosition = adapterPosition
            grillDotAdapter.notifyDataSetChanged()
        }

        binding.rvMain.addOnScrollListener(pagerScrollListener)
    }

    /**
     * Both adapters must be notified after the shared list changes. The dots appear only for two
     * or more items, so one item gives GONE and three give VISIBLE with totalSize 3.
     */
    fun onBind(item: ArrayList<GrillData>) {
        rvList.run {
            clear()
            addAll(item)
        }
        topicGrillAdapter.notifyDataSetChanged()
        binding.rvDot.visibility = if (rvList.size > 1) View.VISIBLE else View.GONE
        grillDotAdapter.totalSize = rvList.size
        grillDotAdapter.notifyDataSetChanged()

        // The flag starts true and is cleared by every bind; nothing shown here sets it back to
        // true.
        isRefresh = false
    }

}

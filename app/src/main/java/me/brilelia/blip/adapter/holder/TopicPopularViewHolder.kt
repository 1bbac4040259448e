/*
 * Shows one row holding a horizontal, snapping inner list of TopicsData under a title and a
 * translate toggle. The init block builds the inner adapter once and hands it rvList, the holder's
 * own ContentTranslate and the topic click listener. Each onBind then refills rvList in place,
 * copies the translate flag into that ContentTranslate and notifies the adapter, so the inner
 * items redraw with the new data. A tap on the translate area reports positionIdx, the row
 * position from the latest bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TopicPopularAdapter
import me.brilelia.blip.databinding.ItemTopicPopularBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.view.custom.recylcerview.PagerSnapLeftHelper

class TopicPopularViewHolder(
    private val binding: ItemTopicPopularBinding,
    private val topicClickListener: TopicClickListener,
    private val listener: TranslateTitleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays 0 until the first onBind, so a translate tap before any bind reports position 0.
     */
    var positionIdx = 0

    val linearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    val rvList by lazy {
        arrayListOf<TopicsData>()
    }

    private val contentTranslate by lazy {
        ContentTranslate()
    }

    var isRefresh = true

    var topicPopularAdapter: TopicPopularAdapter

    init {

        binding.vTranslate.setOnClickListener {
            listener.translateClick(positionIdx)
        }

        topicPopularAdapter = TopicPopularAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = topicClickListener
        }

        // Turning off change animations stops inner items from cross-fading on each notify; the
        // cast throws if the item animator is not a SimpleItemAnimator.
        binding.rvMain.apply {
            adapter = topicPopularAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        PagerSnapLeftHelper(PagerSnapLeftHelper.Gravity.LEFT).attachToRecyclerView(binding.rvMain)
    }

    fun onBind(
        position: Int,
        item: ArrayList<TopicsData>,
        titleView: TitleView,
        holderContentTranslate: ContentTranslate
    ) {
        positionIdx = position

        // Each bind sets the top margin from titleView and resets the other three margins to 0.
        val param = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
        param.setMargins(0, titleView.marginTop, 0, 0)

        binding.tvTitle.text = titleView.title
        binding.ivTranslate.isSelected = holderContentTranslate.isTranslate
        // rvList is refilled instead of replaced because it is the list the adapter received in
        // init.
        rvList.clear()
        rvList.addAll(item)

        // The inner items only see the new flag after the notifyDataSetChanged below.
        contentTranslate.isTranslate = holderContentTranslate.isTranslate

        topicPopularAdapter.notifyDataSetChanged()
        isRefresh = false
    }

}

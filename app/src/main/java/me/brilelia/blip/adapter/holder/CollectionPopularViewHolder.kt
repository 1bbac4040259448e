/*
 * Binds a section row with a title, a translate toggle and a horizontal list of collections that
 * snaps items to the left edge. The holder creates one backing list and one translate-state object
 * in init and hands both to its nested adapter, so the two share them. onBind refills that list in
 * place, copies the translate flag into the shared object, then calls notifyDataSetChanged so the
 * nested list redraws. Taps on the translate area report the position given to the most recent
 * onBind.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.CollectionPopularAdapter
import me.brilelia.blip.databinding.ItemCollectionPopularBinding
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.view.custom.recylcerview.PagerSnapLeftHelper

class CollectionPopularViewHolder(val binding: ItemCollectionPopularBinding,
                                  private val collectionClickListener: CollectionClickListener,
                                  private val listener: TranslateTitleClickListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Updated on every onBind; the click lambda reads it when tapped, so a recycled holder reports
     * its current position, not the one it had when created.
     */
    var positionIdx = 0
    val linearLayoutManager by lazy { LinearLayoutManager(this.itemView.context, LinearLayoutManager.HORIZONTAL, false)}
    /**
     * This exact instance becomes the adapter's list at init, so it must only be changed in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    val rvList by lazy { arrayListOf<CollectionsData>()}

    /**
     * Shared by reference with the nested adapter, so changing its isTranslate changes what the
     * adapter sees.
     */
    private val contentTranslate by lazy { ContentTranslate() }
    var isRefresh = true

    var collectionPopularAdapter: CollectionPopularAdapter

    init {
        binding.vTranslate.setOnClickListener {
            listener.translateClick(positionIdx)
        }

        // Built once per holder; later binds reuse this adapter and only swap the data inside
        // rvList.
        collectionPopularAdapter = CollectionPopularAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = collectionClickListener
        }

        binding.rvMain.apply {
            adapter = collectionPopularAdapter
            layoutManager = linearLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Snaps the horizontal list so that items settle against the left edge after a fling.
        val snapHelper = PagerSnapLeftHelper(PagerSnapLeftHelper.Gravity.LEFT)
        snapHelper.attachToRecyclerView(binding.rvMain)

    }

    fun onBind(position: Int, item: ArrayList<CollectionsData>, titleView: TitleView,
               holderContentTranslate: ContentTranslate) {
        positionIdx = position

        (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,titleView.marginTop,0,0)
        binding.tvTitle.text = titleView.title
        binding.ivTranslate.isSelected = holderContentTranslate.isTranslate

        // Clearing and re-adding copies the caller's items into the shared list; with an empty
        // item list the nested list shows nothing.
        rvList.clear()
        rvList.addAll(item)
        // Only the flag is copied: the adapter keeps the holder's own object, so assigning
        // holderContentTranslate here would not reach it.
        contentTranslate.isTranslate = holderContentTranslate.isTranslate
        // A full refresh is needed because the list was changed in place and no item ranges were
        // recorded.
        collectionPopularAdapter.notifyDataSetChanged()
        isRefresh = false
    }
}

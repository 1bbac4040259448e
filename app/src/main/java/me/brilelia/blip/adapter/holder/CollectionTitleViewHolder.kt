/*
 * Binds a section title and its top margin from a TitleView; the search icon reports taps through
 * the listener.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionTitleBinding
import me.brilelia.blip.listener.CollectionSearchClickListener
import me.brilelia.blip.model.TitleView

class CollectionTitleViewHolder(private val binding: ItemCollectionTitleBinding, val listener: CollectionSearchClickListener) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.ivSearch.setOnClickListener {
            listener.collectionSearchItemClick()
        }
    }

    /**
     * The layoutParams cast requires the parent to supply margin layout params; the margin is
     * replaced on every bind, so recycled rows take the new item's spacing.
     */
    fun onBind(item: TitleView) {
        with(binding){
            (clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,item.marginTop,0,0)
            tvTitle.text = item.title
        }
    }
}

/*
 * Shows one media thumbnail in a collection grid. The click listener is set once in init and
 * reports positionIdx, which each onBind overwrites, so a click always reports the holder's latest
 * slot.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionImageAllBinding
import me.brilelia.blip.listener.CollectionImageAllClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150

class CollectionImageAllViewHolder(
        private val binding: ItemCollectionImageAllBinding,
        val listener: CollectionImageAllClickListener
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        binding.clMain.setOnClickListener {
            listener.collectionImageAllItemClick(positionIdx)
        }
    }

    fun onBind(item: Media, position: Int) {
        positionIdx = position

        binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        binding.ivVideo.visibility = if (item.mediaType == "I") View.GONE else View.VISIBLE
        // Position 0 gets a fixed label and every other position is zero-padded to two digits, so
        // 3 becomes "03" and 12 stays "12".
        binding.tvNumber.text = if (position == 0) "커버" else String.format("%02d", position)
    }
}

/*
 * Shows one gift image in a list row and collapses the row when there is no image URL. onBind sets
 * the height of clMain first, then passes the item to loadImage with thumb150 sizes.
 */
package me.brilelia.blip.adapter.holder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteGiftBinding
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.getImageUrl
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class InviteGiftViewHolder(private val binding: ItemInviteGiftBinding, val listener: InviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Registers an empty handler on the whole row, so a tap on it does nothing here.
        itemView.setOnBlockShortClick {
        }
    }

    fun onBind(item: Image?) {
        if (item != null && item.getImageUrl(itemView.context).isNotEmpty()) {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        } else {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
                // A null item or an empty URL gets a height of 1 pixel instead of WRAP_CONTENT, so
                // the row stays in the list but takes almost no space.
                height = 1
            }
        }
        // loadImage is called even when item is null, after the height has been set.
        binding.ivMain.loadImage(item, thumb150(), thumb150())
    }
}

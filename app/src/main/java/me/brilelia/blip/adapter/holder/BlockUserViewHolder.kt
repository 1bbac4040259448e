/*
 * Shows a blocked user's circular profile image and LTR nickname, and sends the bound user's id to
 * the listener when delete is tapped.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemBlockUserBinding
import me.brilelia.blip.listener.BlockUserClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockShortClick

class BlockUserViewHolder (private val binding: ItemBlockUserBinding, val listener: BlockUserClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by onBind and read by the delete handler, so a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data : Profile

    init {
        binding.tvDelete.setOnBlockShortClick {
            listener.deleteBlockItemClick(data.userId)
        }
    }

    fun onBind(item : Profile){
        this.data = item
        binding.ivProfile.loadImageCircle(item.image, noneFace(), noneFace())
        binding.tvName.text = item.nicknameLtr
    }
}

/*
 * Shows a link's image and reports taps with the row position recorded at bind time.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemLinkBinding
import me.brilelia.blip.listener.LinkClickListener
import me.brilelia.blip.model.Link
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockClick

class LinkViewHolder(
    private val binding: ItemLinkBinding,
    val listener: LinkClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click handler is set once in init, so it reads this field to get the row currently
     * bound. It stays 0 until the first onBind.
     */
    var positionIdx = 0

    init {
        binding.vMain.setOnBlockClick {
            listener.linkItemClick(positionIdx)
        }
    }

    fun onBind(item: Link, position: Int) {
        positionIdx = position
        // The same follow symbol drawable is passed as both fallback images.
        binding.ivMain.loadImage(item.image, R.drawable.blip_member_follow_symbol, R.drawable.blip_member_follow_symbol, true)
    }

}

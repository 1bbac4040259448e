/*
 * Sizes a title row by whether an image URL exists. With a URL, the row wraps its content and
 * shows the title and the description. Without one, the row is fixed at 45dp and both texts are
 * hidden.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemInviteTitle2Binding
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getImageUrl

class InviteTitle2stViewHolder(private val binding: ItemInviteTitle2Binding, val listener: InviteClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: Image?) {
        if (item != null && item.getImageUrl(itemView.context).isNotEmpty()) {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.VISIBLE
        } else {
            binding.clMain.layoutParams = binding.clMain.layoutParams.apply {
                // 45dp is converted to pixels for the device density, and INVISIBLE below keeps
                // the space of both texts in the layout instead of removing it.
                height = dp2px(45F, itemView.context).toInt()
            }
            binding.tvTitle.visibility = View.INVISIBLE
            binding.tvDesc.visibility = View.INVISIBLE
        }
    }
}

/*
 * Collapses or restores a badge empty-state row by rewriting its root view's layout height.
 */
package me.brilelia.blip.adapter.holder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistBadgeEmptyBinding

class ArtistBadgeEmptyViewHolder(
    private val binding: ItemArtistBadgeEmptyBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(isEmpty: Boolean) {
        // True sets a 1px height. False must set WRAP_CONTENT explicitly, because a recycled
        // holder may still carry the 1px value.
        if (isEmpty) {
            val layoutParams = binding.clMain.layoutParams
            layoutParams.height = 1
            binding.clMain.layoutParams = layoutParams
        } else {
            val layoutParams = binding.clMain.layoutParams
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.clMain.layoutParams = layoutParams
        }
    }
}

/*
 * Shows a badge section header with a comma-formatted count, collapsing the header to 1px when
 * isEmpty is true and restoring WRAP_CONTENT otherwise.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemArtistBadgeTitleBinding
import me.brilelia.blip.model.BadgeTitle
import me.brilelia.blip.util.getNumberComma

class ArtistBadgeTitleViewHolder(
    private val binding: ItemArtistBadgeTitleBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: BadgeTitle, isEmpty: Boolean) {
        // A null count is formatted as 0 but is then hidden, because the count shows only when it
        // is above zero. A count of 5 stays VISIBLE, while 0 or null gives GONE.
        binding.tvCount.text = getNumberComma(item.count?.toLong() ?: 0L)
        binding.tvCount.visibility = if((item.count?.toInt() ?: 0) > 0) View.VISIBLE else View.GONE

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

/*
 * Binds a movie badge cell and reports clicks by list position. The handlers set in init read
 * positionIdx, which onBind updates, so a click reports the last bound position. Title and
 * subtitle come from the movie name and artistName, and the date comes from publishTime.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemBadgeMovieBinding
import me.brilelia.blip.listener.BadgeClickListener
import me.brilelia.blip.model.Badge
import me.brilelia.blip.util.getYearMonthDayDateConvert
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class BadgeMovieViewHolder (private val binding: ItemBadgeMovieBinding, val listener: BadgeClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.run {
            vMain.setOnBlockClick {
                listener.badgeItemClick(positionIdx)
            }
            // The container and the share icon both send the share callback. Only vMain sends the
            // item click.
            clMain.setOnBlockClick {
                listener.badgeShareItemClick(positionIdx)
            }
            ivShare.setOnBlockClick {
                listener.badgeShareItemClick(positionIdx)
            }
        }
    }

    var positionIdx: Int = 0
    fun onBind(item: Badge, position: Int, targetId: Int) {
        positionIdx = position
        // The cell is highlighted only when the item's targetId matches the targetId given to
        // onBind.
        binding.clMain.isSelected = (item.targetId == targetId)

        binding.ivMain.loadUrl(item.imageUrl, thumb150(), thumb150())

        binding.tvTitle.setTextEmptyCheck(item.name, "", true)
        binding.tvName.setTextEmptyCheck(item.artistName, "", true)
        binding.tvDate.setText(getYearMonthDayDateConvert(item.publishTime))
    }
}

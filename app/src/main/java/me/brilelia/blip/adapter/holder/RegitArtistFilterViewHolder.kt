/*
 * Shows one filter chip and reports each click with the chip's own index and its group's index.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.listener.RegitArtistFilterGroupClickListener
import me.brilelia.blip.model.RegitArtistFilter

class RegitArtistFilterViewHolder(
    itemView: View,
    val listener: RegitArtistFilterGroupClickListener,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Refreshed on each bind, so the click handler set once in init reports the holder's current
     * positions after recycling.
     */
    var positionIdx: Int = 0
    var parentPositionIdx: Int = 0

    private val tvText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tvText)!!
    }

    init {
        itemView.setOnClickListener {
            listener.regitArtistFilterGroupItemClick(positionIdx, parentPositionIdx)
        }
    }

    fun onBind(item: RegitArtistFilter, position: Int, parentPosition: Int) {
        positionIdx = position
        parentPositionIdx = parentPosition

        tvText.text = item.name
        // The view's selected state follows the item's checked flag.
        tvText.isSelected = item.isCheck
    }
}

/*
 * Binds one media thumbnail of a collection. The short-click listener is made once in init and
 * reads positionIdx. The long-click listener is rebuilt on each onBind so that it captures the
 * current item's media type.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionImageFullBinding
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class CollectionImageFullViewHolder(
        private val binding: ItemCollectionImageFullBinding,
        val listener: CollectionImageFullClickListener
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        binding.ivMain.setOnBlockShortClick {
            listener.collectionImageFullItemClick(positionIdx)
        }
    }

    fun onBind(item: Media, position: Int) {
        positionIdx = position

        binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        binding.ivVideo.visibility = if (item.mediaType == "V") View.VISIBLE else View.GONE

        binding.ivMain.setOnLongClickListener {
            // Returning true consumes the long press for every item, but only non-"V" items are
            // passed on to the listener.
            if (item.mediaType != "V") listener.collectionImageFullItemLongClick(positionIdx)
            true
        }
    }
}

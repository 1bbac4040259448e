/*
 * Binds one image thumbnail in a fan-log detail grid and reports taps and long presses by
 * position. The listeners are set once in init and read positionIdx, which onBind updates, so a
 * recycled holder reports its current position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogDetailImageBinding
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class FanLogDetailImageViewHolder(
    private val binding: ItemFanlogDetailImageBinding,
    val listener: FanLogDetailImageClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        binding.vMain.setOnBlockShortClick {
            listener.imageItemClick(positionIdx)
        }
        // Returning true consumes the long press, so a normal click does not also fire.
        binding.vMain.setOnLongClickListener {
            listener.imageItemLongClick(positionIdx)
            true
        }
    }

    fun onBind(item: Media, position: Int) {
        positionIdx = position

        // Three thumbnails per row, minus the horizontal margins
        val thumbSize = (1f.getDeviceWidth(itemView.context) - 78f.dp2px(itemView.context)).toInt() / 3
        // A null isSize is treated like true and loads at thumbSize width; only false loads
        // without a width. image must be non-null here.
        if (item.image!!.isSize != null) {
            if (item.image!!.isSize!!) {
                binding.ivMain.loadImageSizeWidth(
                    item.image,
                    thumb150(),
                    thumb150(),
                    thumbSize
                )
            } else {
                binding.ivMain.loadImageSize(item.image, thumb150(), thumb150())
            }
        } else {
            binding.ivMain.loadImageSizeWidth(item.image, thumb150(), thumb150(), thumbSize)
        }
    }
}

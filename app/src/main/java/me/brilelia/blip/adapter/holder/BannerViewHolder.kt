/*
 * Binds a Banner into a content banner row: it loads the image at a width derived from the screen
 * and fills in the title and subtitle. onBind stores the row and parent positions. The click
 * handler on the more view is registered once in init and reads those fields when tapped, so a
 * recycled holder reports its latest bound positions. onBind throws if item.image is null.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemContentBannerBinding
import me.brilelia.blip.listener.RegitArtistBannerClickListener
import me.brilelia.blip.model.Banner
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class BannerViewHolder (private val binding: ItemContentBannerBinding, val listener: RegitArtistBannerClickListener) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.vMore.setOnBlockShortClick {
            listener.regitArtistBannerItemParentItemClick(positionIdx, parentPositionIdx)
        }
    }

    var parentPositionIdx : Int = 0
    var positionIdx : Int = 0

    fun onBind(item : Banner, position : Int, parentPosition: Int){
        this.positionIdx = position
        this.parentPositionIdx = parentPosition
        // Width in pixels is getDeviceWidth with 1f minus 30dp, truncated to Int. Only the branch
        // where isSize is not false uses it.
        val width = (getDeviceWidth(1f, itemView.context) - dp2px(30f, itemView.context)).toInt()

        // An unknown size is loaded like a sized image
        if (item.image!!.isSize == false) {
            binding.ivMain.loadImageSize(item.image, thumb150(), thumb150())
        } else {
            binding.ivMain.loadImageSizeWidth(
                item.image,
                thumb150(),
                thumb150(),
                width
            )
        }

        binding.tvTitle.setTextEmptyCheck(item.title, "", false)
        binding.tvDesc.setTextEmptyCheck(item.subtitle, "", false)
    }
}

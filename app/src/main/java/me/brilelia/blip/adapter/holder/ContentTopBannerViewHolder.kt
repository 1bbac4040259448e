/*
 * Binds a banner row with an image, title and description. A tap on vMore reports the banner's
 * where key and its position. onBind saves both in fields, and the click handler set once in init
 * reads them at tap time, so a recycled holder reports the item it currently shows.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentTopBannerBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.Banner
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class ContentTopBannerViewHolder(private val binding: ItemContentTopBannerBinding,
                                 val listener: ContentBannerClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0
    var where = ""

    init {
        binding.vMore.setOnBlockShortClick {
            listener.contentBannerItemClick(where, positionIdx)
        }
    }

    fun onBind(item: Banner, where: String, position: Int) {
        positionIdx = position
        // The parameter has the same name as the field, so this is needed to update the field.
        this.where = where

        // Type 2 banners load imageUri directly and hide the placeholder, while other types keep
        // it visible and load through the size helpers. Both paths use !! on image, so a null
        // image throws.
        if (item.type == 2) {
            binding.ivPlaceholder.visibility = View.GONE
            binding.ivMain.setImageURI(item.image!!.imageUri)
        } else {
            binding.ivPlaceholder.visibility = View.VISIBLE
            val res = getDeviceWidth(1f, itemView.context) - dp2px(30f, itemView.context)
            // A null isSize is treated like true: the image is sized to the device width minus
            // 30dp.
            item.image!!.isSize?.let {
                if (it) binding.ivMain.loadImageSizeWidth(item.image, 0, thumb150(), res.toInt())
                else binding.ivMain.loadImageSize(item.image, 0, thumb150())
            } ?: binding.ivMain.loadImageSizeWidth(item.image, 0, thumb150(), res.toInt())

        }

        binding.tvTitle.setTextEmptyCheck(item.title, "", true)
        binding.tvDesc.setTextEmptyCheck(item.description, "", true)
    }
}

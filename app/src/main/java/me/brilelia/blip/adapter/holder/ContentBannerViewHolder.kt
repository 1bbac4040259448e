/*
 * Shows a banner row with an image, title and description. Taps on the more view go to the
 * listener with the source tag and the adapter position saved at bind time. Type 2 banners set
 * their image URI directly and hide the placeholder. Other banners show the placeholder and load a
 * thumb150 image, whose width is limited unless isSize is false.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentBannerBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.Banner
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class ContentBannerViewHolder(private val binding: ItemContentBannerBinding, val listener: ContentBannerClickListener) :  RecyclerView.ViewHolder(binding.root) {

    /**
     * positionIdx and where are overwritten on each onBind, so the click lambda from init reports
     * the current item rather than the one the holder was first built for.
     */
    var positionIdx : Int = 0

    var where : String = ""

    init {
        binding.vMore.setOnBlockShortClick{
            listener.contentBannerItemClick(where ,positionIdx)
        }
    }


    fun onBind(item : Banner, where : String, position : Int) {
        this.positionIdx = position
        this.where = where

        if(item.type == 2) {
            binding.ivPlaceholder.visibility = View.GONE
            // The image is force-unwrapped on both branches, so a banner with a null image throws
            // a NullPointerException here or below.
            binding.ivMain.setImageURI(item.image!!.imageUri)
        }else {
            binding.ivPlaceholder.visibility = View.VISIBLE

            // Device width minus 30dp of horizontal margin
            val maxWith = (getDeviceWidth(1f, itemView.context) - dp2px(30f, itemView.context)).toInt()
            // With isSize true or null, the image loads through loadImageSizeWidth, capped at
            // maxWith. Only an explicit false uses loadImageSize, which has no width limit.
            if(item.image!!.isSize != null) {
                if(item.image!!.isSize?:true) {
                    binding.ivMain.loadImageSizeWidth(item.image, 0, thumb150(), maxWith)
                }else {
                    binding.ivMain.loadImageSize(item.image, 0, thumb150())
                }
            }else {
                binding.ivMain.loadImageSizeWidth(item.image, 0, thumb150(), maxWith)
            }
        }

        binding.tvTitle.setTextEmptyCheck(item.title,"",false)
        binding.tvDesc.setTextEmptyCheck(item.description,"",false)

    }

}

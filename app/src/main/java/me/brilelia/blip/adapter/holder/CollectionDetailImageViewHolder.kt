/*
 * Binds one image item of a collection detail list: a 1-based page label, an image sized to fill
 * the row width, and a description whose links are reported back. The click handlers set in init
 * read positionIdx when a click happens, and onBind rewrites it on each bind, so a reused holder
 * reports the position it currently shows. Link taps come through TextViewClickMovement, which
 * gets this holder as its listener, and go to the same CollectionDetailClickListener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionDetailImageBinding
import me.brilelia.blip.listener.CollectionDetailClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class CollectionDetailImageViewHolder (private val binding: ItemCollectionDetailImageBinding,
                                       val listener: CollectionDetailClickListener)
    : RecyclerView.ViewHolder(binding.root), TextViewClickMovement.OnTextViewClickMovementListener {

    /**
     * Stays 0 until the first onBind and is overwritten on every bind.
     */
    var positionIdx: Int = 0

    init {
        binding.vMain.setOnBlockClick { listener.detailItemClick(positionIdx) }
        binding.vMain.setOnLongClickListener {
            listener.detailItemLongClick(positionIdx)
            // Returning true consumes the long press, so a normal click does not also fire.
            true
        }

        binding.vAll.setOnBlockClick { listener.detailItemAllClick(positionIdx) }
    }

    fun onBind(item: Media, position: Int, size: Int, holderContentTranslate: ContentTranslate){
        positionIdx = position

        // The label is 1-based, so position 0 shows "1".
        binding.tvPage.text = (positionIdx + 1).toString()
        binding.tvTotal.text = size.toString()

        val deviceW: Int = (getDeviceWidth(1f, itemView.context) - dp2px(30f, itemView.context)).toInt()
        val deviceImageW: Float = (item.image?.size?.get(0) ?: 0).toFloat()

        // Scale the image height to the available width
        val ratio: Float = deviceImageW / deviceW
        // The view height keeps the source aspect ratio. With a usable width of 990 and an image
        // size of 1980 by 1000, the ratio is 2 and the height becomes 500.
        val ratioImage: Float = (item.image?.size?.get(1) ?: 0) / ratio

        binding.ivMain.layoutParams.height = ratioImage.toInt()

        // Only an explicit false loads without the width hint. Both true and null load with
        // deviceW.
        item.image!!.isSize?.let {
            if (it) {
                binding.ivMain.loadImageSizeWidth(item.image, 0, thumb150(), deviceW)
            }
            else {
                binding.ivMain.loadImageSize(item.image, 0, thumb150())
            }
        } ?: run {
            binding.ivMain.loadImageSizeWidth(item.image, 0, thumb150(), deviceW)
        }

        binding.tvDesc.setTextEmptyCheck(getTranslateText(holderContentTranslate.isTranslate, item.descriptionTranslate, item.description), "", false)
        // This holder is passed as the listener, so link taps reach onLinkClicked along with the
        // current positionIdx.
        binding.tvDesc.movementMethod = TextViewClickMovement(this, itemView.context)
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovement.LinkType) {
        listener.detailItemLink(linkText, linkType, positionIdx)
    }

    override fun onLongClick(text: String) { }
}

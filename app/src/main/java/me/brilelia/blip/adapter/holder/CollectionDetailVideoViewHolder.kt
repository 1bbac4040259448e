/*
 * Binds one video item of a collection detail list: page label, a thumbnail with a fixed aspect
 * ratio, description, source title and duration. Like the image holder, its click lambdas read
 * positionIdx when a click happens. Link taps go through TextViewClickMovement to the shared
 * listener. Unlike the image holder, it sets no long-press handler.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionDetailVideoBinding
import me.brilelia.blip.listener.CollectionDetailClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getMediaDuration
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class CollectionDetailVideoViewHolder (private val binding: ItemCollectionDetailVideoBinding,
                                       val listener: CollectionDetailClickListener)
    : RecyclerView.ViewHolder(binding.root), TextViewClickMovement.OnTextViewClickMovementListener {

    /**
     * Rewritten on each bind, so the clicks registered once in init always report the item
     * currently bound.
     */
    var positionIdx: Int = 0

    init {
        binding.vMain.setOnBlockClick { listener.detailItemClick(positionIdx) }
        binding.vAll.setOnBlockClick { listener.detailItemAllClick(positionIdx) }
    }

    fun onBind(item: Media, position: Int, size: Int, holderContentTranslate: ContentTranslate){
        positionIdx = position

        // The label is 1-based, so position 0 shows "1".
        binding.tvPage.text = (positionIdx + 1).toString()
        binding.tvTotal.text = size.toString()

        val deviceW: Int = (getDeviceWidth(1f, itemView.context) - dp2px(30f, itemView.context)).toInt()
        // The height is a fixed 0.56 of the usable width, whatever the image size is. A width of
        // 990 gives 554.4, which is truncated to 554.
        binding.ivMain.layoutParams.height = (deviceW * 0.56).toInt()

        binding.ivMain.loadImageSize(item.image, 0, thumb150())

        binding.tvDesc.setTextEmptyCheck(getTranslateText(holderContentTranslate.isTranslate, item.descriptionTranslate, item.description), "", false)

        binding.tvTitle.setTextEmptyCheck(item.source?.title, "", true)

        // A missing duration is passed as 0 instead of null.
        binding.tvTime.setTextEmptyCheck(getMediaDuration(item.duration ?: 0), "", false)
        binding.tvDesc.movementMethod = TextViewClickMovement(this, itemView.context)
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovement.LinkType) {
        listener.detailItemLink(linkText, linkType, positionIdx)
    }

    override fun onLongClick(text: String) { }
}

/*
 * Binds one radar entry that has an image into an archive row and reports taps on it. onBind
 * stores the item and where, then fills the description, thumbnail, source name and pin count. The
 * click handler set in init reads those stored fields, so onBind must run before any tap.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMyArchiveRadarImageBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setMyRadarCommonSourceIcon
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class MyArchiveRadarImageViewHolder(
    private val binding: ItemMyArchiveRadarImageBinding, val listener: MyArchiveClickListener,
) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var data: RadarsData
    var where: String = ""

    init {
        binding.clMain.setOnBlockShortClick {
            listener.archiveItemClick(data.contentId, "radar", where)
        }
    }

    fun onBind(item: RadarsData, where: String) {
        this.data = item
        this.where = where

        // The returned source info supplies the name shown in tvName.
        val infoData = item.source.setMyRadarCommonSourceIcon(itemView.context)
        // Title wins, then content; the empty-string branch clears text left over from a recycled
        // row.
        if (item.title.isNotEmpty()) {
            binding.tvDesc.text = item.title
        } else if (item.content.isNotEmpty()) {
            binding.tvDesc.text = item.content
        } else {
            binding.tvDesc.text = ""
        }
        // Reads medias[0], so the item needs at least one media.
        binding.ivMain.loadImage(
            item.medias[0].image,
            thumb150(),
            thumb150()
        )
        binding.tvName.setTextEmptyCheck(infoData.name, "", true)

        binding.tvCount.text = getNumberComma(item.pinCount.toLong())
    }
}

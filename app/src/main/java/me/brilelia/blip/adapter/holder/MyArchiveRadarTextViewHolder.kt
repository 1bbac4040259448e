/*
 * Binds a text-only radar entry into an archive row: onBind stores the item and where for the
 * click handler made in init, then sets source styling, description, name and pin count.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMyArchiveRadarTextBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setMyRadarCommonSourceIconBackground
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class MyArchiveRadarTextViewHolder(
    private val binding: ItemMyArchiveRadarTextBinding, val listener: MyArchiveClickListener,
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

        // Unlike the image row, the source helper here is also given ivSocial and vBackground, and
        // its result gives the name for tvName.
        val infoData = item.source.setMyRadarCommonSourceIconBackground(binding.ivSocial, binding.vBackground, itemView.context)
        // Content is used whenever the title is empty, even if content is empty too.
        if (item.title.isNotEmpty()) {
            binding.tvDesc.text = item.title
        } else {
            binding.tvDesc.text = item.content
        }
        binding.tvName.setTextEmptyCheck(infoData.name, "", true)

        binding.tvCount.text = getNumberComma(item.pinCount.toLong())
    }
}

/*
 * Fills one archive row for a chitchat entry. It shows the first image, or the talk icon when
 * there are no images, along with the title, the author nickname and a plural-aware comment count.
 * A tap sends chitchatId, the type "chitchat" and the where value from the most recent bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyArchiveChitchatBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class MyArchiveChitchatViewHolder(
    private val binding: ItemMyArchiveChitchatBinding,
    val listener: MyArchiveClickListener
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Set only in onBind; a tap before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var data : ChitchatData
    var where = ""

    init {
        binding.clMain.setOnBlockShortClick {
            listener.archiveItemClick(data.chitchatId, "chitchat", where)
        }
    }

    fun onBind(item: ChitchatData, where: String) {
        this.data = item
        this.where = where

        // A null image list is treated as empty.
        val images = data.images ?: ArrayList()

        if(images.size > 0) {
            binding.ivTalk.visibility = View.GONE
            binding.ivMain.visibility = View.VISIBLE
        } else {
            binding.ivTalk.visibility = View.VISIBLE
            binding.ivMain.visibility = View.GONE
        }

        if(images.isNotEmpty()) {
            // Only an isSize of exactly false uses loadImageSize; true or null uses
            // loadImageSizeWidthList with 320.
            if(images[0].isSize == false) {
                binding.ivMain.loadImageSize(images[0], thumb150(), thumb150())
            } else {
                binding.ivMain.loadImageSizeWidthList(images[0], thumb150(), thumb150(), 320)
            }
        }

        binding.tvDesc.setTextEmptyCheck(item.title, "", true)
        binding.tvName.setTextEmptyCheck(item.author?.nicknameLtr, "", true)


        // commentCount picks the plural form and is also the value placed into the string.
        val commentCount = itemView.context.resources.getQuantityString(
            R.plurals.str_chitchat_comment_count, item.commentCount, item.commentCount
        )

        binding.tvCount.text = commentCount
    }
}

/*
 * Binds a chitchat list row: the first image or a type icon, the translated or original title, the
 * author name with an official badge, and a pluralized comment count. Clicks registered once in
 * init read the lateinit data set by onBind, so they act on the last bound chitchat, and a tap
 * before the first bind throws. The where argument only decides whether the translate icon shows.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemChitchatBinding
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class ChitChatViewHolder (private val binding: ItemChitchatBinding, val listener: ChitchatClickListener) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.clMain.setOnBlockShortClick {
            listener.chitchatItemClick(data.chitchatId)
        }

        binding.vTranslate.setOnBlockShortClick {
            listener.chitchatItemTranslateClick(data.chitchatId, "new")
        }
    }

    lateinit var data : ChitchatData

    fun onBind(item : ChitchatData, where: String = "list"){
        this.data = item
        // A null image list counts as empty, which shows the type icon instead of the main image.
        val images = data.images ?: ArrayList()

        binding.ivMain.visibility = if (images.size > 0) View.VISIBLE else View.GONE
        binding.ivType.visibility = if (images.size > 0) View.GONE else View.VISIBLE
        // Only the first image is loaded, and sized images use a fixed width of 320.
        if(images.size > 0){
            // An unknown size is loaded like a sized image
            if (images[0].isSize == false) {
                binding.ivMain.loadImageSize(images[0], thumb150(), thumb150())
            } else {
                binding.ivMain.loadImageSizeWidthList(
                    images[0],
                    thumb150(),
                    thumb150(),
                    320
                )
            }
        }

        // Reapplied on every bind: 15dp start padding and zero on the other sides.
        val paddingStart = dp2px(15f, itemView.context).toInt()
        binding.clMain.setPadding(
            paddingStart, 0, 0, 0
        )

        binding.ivTranslate.visibility = if (where == "archive") View.GONE else View.VISIBLE

        binding.tvDesc.text = getTranslateText(item.isTranslate, item.titleTranslate, item.title)
        // A missing author gives an empty name, and the badge shows only when isOfficial is true,
        // not null.
        val name = item.author?.nicknameLtr ?: ""
        binding.ivOfficial.visibility = if (item.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(name, "", true)
        binding.tvCount.text = itemView.context.resources.getQuantityString(R.plurals.str_chitchat_comment_count, item.commentCount, item.commentCount)
        binding.ivTranslate.isSelected = data.isTranslate
    }
}

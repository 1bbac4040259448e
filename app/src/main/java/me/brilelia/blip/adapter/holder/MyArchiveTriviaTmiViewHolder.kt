/*
 * Binds one archived trivia TMI entry into a row, showing the message and a nickname · likes line,
 * and reports its id, the trivia type and the stored where to the listener on tap.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyArchiveTriviaTmiBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class MyArchiveTriviaTmiViewHolder(
    private val binding: ItemMyArchiveTriviaTmiBinding,
    val listener: MyArchiveClickListener
) :
    RecyclerView.ViewHolder(binding.root) {


    init {
        binding.clMain.setOnBlockShortClick {
            listener.archiveItemClick(data.id, "trivia", where)
        }
    }

    lateinit var data: TriviaData
    var where: String = ""
    fun onBind(item: TriviaData, where: String) {
        data = item
        this.where = where

        binding.tvDesc.setTextEmptyCheck(item.message, "", true)
        // The like count picks the plural form and also fills it in; a null author gives an empty
        // nickname before the dot.
        val likeStr =
            itemView.context.resources.getQuantityString(
                R.plurals.str_trivia_like_count,
                item.likeCount,
                item.likeCount
            )
        binding.tvName.text = "${item.author?.nicknameLtr ?: ""} · $likeStr"


    }

}

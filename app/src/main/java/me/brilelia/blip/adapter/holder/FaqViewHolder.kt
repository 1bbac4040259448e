/*
 * Binds an FAQ entry to a row: a category label with a fallback string, and a title. When a
 * subject is present, the title is rendered from HTML with the subject bold, colored and in
 * brackets ahead of the title text. Taps report the bound position to FaqClickListener.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFaqBinding
import me.brilelia.blip.listener.FaqClickListener
import me.brilelia.blip.model.FaqData
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class FaqViewHolder(
    private val binding: ItemFaqBinding,
    val listener: FaqClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0


    init {
        itemView.setOnBlockShortClick {
            listener.faqItemClick(positionIdx)
        }
    }

    fun onBind(item:FaqData, position:Int) {
        positionIdx = position
        binding.tvCategory.setTextEmptyCheck(item.categoryName, "공통", true)

        // A null or empty subject skips the HTML path, so no empty brackets are shown before the
        // title.
        if(item.subject != null && item.subject!!.isNotEmpty()) {
            val text = "<b><font color=#ff324b>[${item.subject}]</font></b> ${item.title}"
            binding.tvTitle.text = HtmlCompat.fromHtml(text,  HtmlCompat.FROM_HTML_MODE_LEGACY)
        }else {
            binding.tvTitle.setTextEmptyCheck(item.title, "", true)
        }
    }
}

/*
 * Fills a notice row with its category text, a title chosen between the translated and original
 * text by the holder's isTranslate flag, and the registration time as the date. No state is kept
 * between binds.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentMediaInfoNoticeBinding
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setTextEmptyCheck

class ContentMediaInfoNoticeViewHolder(
    private val binding: ItemContentMediaInfoNoticeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: NoticesData, holderContentTranslate: ContentTranslate) {
        binding.tvCategory.setTextEmptyCheck(item.category, "", false)
        binding.tvTitle.text = holderContentTranslate.isTranslate.getTranslateText(item.titleTranslate, item.title)
        binding.tvDate.text = item.regTime
    }
}

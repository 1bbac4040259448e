/*
 * Shows one media button as a title, using either the translated or the original text depending on
 * the translate flag passed in. A tap forwards the button's link to the listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentMediaButtonBinding
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.model.ContentMediaButton
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockClick

class ContentMediaButtonViewHolder(private val binding: ItemContentMediaButtonBinding,
                                   private val listener: ContentMediaClickListener) :  RecyclerView.ViewHolder(binding.root) {
    lateinit var data : ContentMediaButton

    init {
        binding.tvTitle.setOnBlockClick {
            // If the link is null, the tap does nothing. data is lateinit and is set in onBind.
            data.link?.let { listener.mediaButtonItemClick(it) }
        }
    }


    fun onBind(item : ContentMediaButton, holderContentTranslate: ContentTranslate) {
        this.data = item

        binding.tvTitle.text = getTranslateText(holderContentTranslate.isTranslate,item.titleTranslate,item.title)
    }

}

/*
 * Shows a media text block as Markdown in a RecyclerView row. Each bind picks textTranslate or
 * text according to the ContentTranslate flag it receives. Link taps in the rendered Markdown come
 * back to this holder and go on to listener.mediaTextItemClick, while long presses do nothing.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentMediaTextBinding
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.model.ContentMediaText
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.setMarkDown
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class ContentMediaTextViewHolder(val binding: ItemContentMediaTextBinding,
                                 private val listener: ContentMediaClickListener)
    : RecyclerView.ViewHolder(binding.root), TextViewClickMovement.OnTextViewClickMovementListener {
    fun onBind(item: ContentMediaText, holderContentTranslate: ContentTranslate) {
        // The height is set to WRAP_CONTENT on every bind, so the row always takes the height of
        // its rendered text.
        binding.clMain.layoutParams =
            binding.clMain.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

        binding.tvDesc.text = item.text
        binding.tvDesc.setMarkDown(
            if (holderContentTranslate.isTranslate) item.textTranslate else item.text,
            itemView.context, this)
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovement.LinkType) {
        listener.mediaTextItemClick(linkText, linkType)
    }

    override fun onLongClick(text: String) {}
}

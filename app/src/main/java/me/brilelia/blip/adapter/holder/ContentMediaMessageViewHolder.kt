/*
 * Binds a media message into a RecyclerView row and renders it as Markdown. onBind collapses the
 * row when there is no message. Otherwise it restores the row's height and shows translated or
 * original text, which getTranslateText picks using the shared ContentTranslate flag. The holder
 * passes itself to setMarkDown as the click listener, so link taps go to listener.messageItemLink
 * and long presses are ignored.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentMediaMessageBinding
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.model.ContentMediaMessage
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setMarkDown
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class ContentMediaMessageViewHolder(val binding: ItemContentMediaMessageBinding,
                                    private val listener: ContentMediaMessageClickListener)
    : RecyclerView.ViewHolder(binding.root), TextViewClickMovement.OnTextViewClickMovementListener {

    fun onBind(item: ContentMediaMessage, holderContentTranslate: ContentTranslate) {
        // A null message and an empty message both collapse the row to a height of 1 pixel.
        if (item.message.isNullOrEmpty()) {
            binding.clMain.layoutParams =
                binding.clMain.layoutParams.apply {
                    height = 1
                }
        } else {
            // The height is restored here because a recycled holder may still have the 1-pixel
            // height from an earlier empty item.
            binding.clMain.layoutParams =
                binding.clMain.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

            binding.tvDesc.text = item.message
            binding.tvDesc.setMarkDown(
                getTranslateText(
                    holderContentTranslate.isTranslate,
                    item.messageTranslate,
                    item.message
                ), itemView.context, this)
        }
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovement.LinkType) {
        listener.messageItemLink(linkText, linkType)
    }

    override fun onLongClick(text: String) {}
}

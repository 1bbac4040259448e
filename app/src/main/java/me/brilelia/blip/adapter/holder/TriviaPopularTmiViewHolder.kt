/*
 * Binds one card of a horizontal popular-trivia row. Card width is the device width minus four
 * 15dp spacings, and the last card gets a wider end margin. Badge, label and selected state depend
 * on whether category is "tmi". Card taps call triviaItemClick with the stored item's id and
 * "popular". The link and long-click callbacks are empty.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTriviaPopularTmiBinding
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

/**
 * Popular trivia card showing a TMI or a quotation.
 */
class TriviaPopularTmiViewHolder(
    private val binding: ItemTriviaPopularTmiBinding,
    val listener: TriviaClickListener,
) :
    RecyclerView.ViewHolder(binding.root),
    TextViewClickMovement.OnTextViewClickMovementListener
{
    // onBind must run before the card can be tapped, because the click handler reads data.id.
    lateinit var data: TriviaData

    init {
        binding.clMain.setOnBlockShortClick { listener.triviaItemClick(data.id, "popular") }
    }

    fun onBind(item: TriviaData, position: Int, size: Int, holderContentTranslate: ContentTranslate) {
        // DATA
        data = item

        // BINDING
        itemView.context.apply {
            val saveSpacing = dp2px(15F, this).toInt()
            val deviceWidth = getDeviceWidth(1F, this).toInt()
            // With deviceWidth 1080 px and saveSpacing 45 px, the width is 1080 − 4×45 = 900 px.
            binding.clParent.layoutParams = binding.clParent.layoutParams.apply { width = deviceWidth - (saveSpacing * 4) }
            // the last card gets a wider end margin
            (binding.clParent.layoutParams as ViewGroup.MarginLayoutParams).setMargins(saveSpacing, 0, if (position == size - 1) saveSpacing * 3 else 0, 0)
            // Any category other than "tmi", including unexpected values, counts as selected. Such
            // items also get the quotation badge and label on the next lines.
            binding.clMain.isSelected = item.category != "tmi"
            // Passes the holder's translate flag, the translated message and the original message
            // to getTranslateText, which returns the title shown.
            binding.tvTitle.text = getTranslateText(holderContentTranslate.isTranslate, item.messageTranslate, item.message)
            binding.tvType.setBackgroundResource(if (item.category == "tmi") R.drawable.background_text_trivia_tmi else R.drawable.background_text_trivia_quotation)
            binding.tvType.text = if (item.category == "tmi") itemView.context.getString(R.string.str_trivia_type_tmi) else itemView.context.getString(R.string.str_trivia_type_quotation)
            // Uses an empty nickname when author or nicknameLtr is null. After a middle dot comes
            // the plural like-count string, which likeCount both selects and formats.
            binding.tvNickname.text = "${item.author?.nicknameLtr.orEmpty()} \u00b7 ${resources.getQuantityString(R.plurals.str_trivia_like_count, item.likeCount, item.likeCount)}"
        }
    }

    // Link and long-press callbacks are no-ops.
    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovement.LinkType) { }

    override fun onLongClick(text: String) { }
}

package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTriviaTmiBinding
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockShortClick

class TriviaTmiViewHolder(
    private val binding: ItemTriviaTmiBinding,
    val listener: TriviaClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clMain.setOnBlockShortClick {
            // Both clicks read data, so they rely on onBind having run at least once before any
            // tap.
            listener.triviaItemClick(data.id, "new")
        }
        binding.vTranslate.setOnBlockShortClick {
            listener.triviaItemTranslateClick(data.id, "new")
        }
    }

    lateinit var data: TriviaData

    fun onBind(item: TriviaData, where: String = "list") {
        data = item
        // Only "archive" hides the translate toggle; any other value, including the default
        // "list", shows it.
        binding.ivTranslate.visibility = if(where == "archive") View.GONE else View.VISIBLE
        binding.tvTitle.text = getTranslateText(item.isTranslate, item.messageTranslate, item.message)
        // Any category other than "tmi" falls back to the quotation style and label.
        binding.tvType.setBackgroundResource(
            if(item.category == "tmi") R.drawable.background_text_trivia_tmi
            else R.drawable.background_text_trivia_quotation
        )
        binding.tvType.text = if(item.category == "tmi") itemView.context.getString(R.string.str_trivia_type_tmi)
            else itemView.context.getString(R.string.str_trivia_type_quotation)

        // A missing author gives an empty name, so the line then starts with " · ".
        val userName = item.author?.nicknameLtr ?: ""

        // likeCount both selects the plural form and fills the number, e.g. 1 and 3 may use
        // different wording.
        val likeCountText = itemView.context.resources.getQuantityString(R.plurals.str_trivia_like_count, item.likeCount, item.likeCount)

        binding.tvNickname.text = "${userName} · ${likeCountText}"

        binding.ivTranslate.isSelected = data.isTranslate
    }
}

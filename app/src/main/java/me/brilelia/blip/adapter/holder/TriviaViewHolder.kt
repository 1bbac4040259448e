package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTriviaTypeBinding
import me.brilelia.blip.listener.TriviaTypeClickListener
import me.brilelia.blip.model.TriviaType

class TriviaViewHolder(
    private val binding: ItemTriviaTypeBinding,
    val listener: TriviaTypeClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            // positionIdx is read at click time, so the reported position is the one from the last
            // onBind.
            listener.triviaTypeItemClick(positionIdx)
        }
    }

    var positionIdx = 0

    fun onBind(item: TriviaType, position: Int) {
        positionIdx= position
        binding.tvText.text = item.name
        binding.tvText.isSelected = item.isCheck
    }

}

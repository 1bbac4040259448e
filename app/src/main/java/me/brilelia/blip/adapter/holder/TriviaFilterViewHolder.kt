/*
 * Shows one trivia filter's name, with both the container and the text selected when isCheck is
 * true. Taps on vText report the position from the last bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTriviaFilterBinding
import me.brilelia.blip.listener.TriviaFilterClickListener
import me.brilelia.blip.model.TriviaFilter

/**
 * Single trivia filter item.
 */
class TriviaFilterViewHolder(
    private val binding: ItemTriviaFilterBinding,
    val listener: TriviaFilterClickListener,
) :
    RecyclerView.ViewHolder(binding.root)
{
    var positionIdx = 0

    init {
        // Only vText carries the click handler, and positionIdx is read when the tap happens, not
        // when the holder is created.
        binding.vText.setOnClickListener { listener.triviaFilterItemClick(positionIdx) }
    }

    fun onBind(item: TriviaFilter, position: Int) {
        positionIdx = position
        binding.tvText.text = item.name
        binding.clMain.isSelected = item.isCheck
        binding.tvText.isSelected = item.isCheck
    }
}

/*
 * Empty-state card for the popular trivia list. Its one behavior is forwarding taps on the write
 * text to triviaEmptyItemClick through setOnBlockShortClick.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTriviaPopularEmptyBinding
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.util.setOnBlockShortClick

/**
 * Empty state item for the popular trivia list.
 */
class TriviaPopularEmptyViewHolder(
    private val binding: ItemTriviaPopularEmptyBinding,
    private val triviaClickListener: TriviaClickListener,
) :
    RecyclerView.ViewHolder(binding.root)
{

    init {
        binding.tvWrite.setOnBlockShortClick { triviaClickListener.triviaEmptyItemClick() }
    }

    /**
     * Sets nothing, so the card's content does not change from bind to bind.
     */
    fun onBind() {

    }
}

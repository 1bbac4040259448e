/*
 * Empty-state row for the trivia list: onBind fills the title and description from string
 * resources. Tapping the write text calls triviaEmptyItemClick through setOnBlockShortClick.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTriviaEmptyBinding
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.util.setOnBlockShortClick

/**
 * Empty state item for the trivia list.
 */
class TriviaEmptyViewHolder(
    private val binding: ItemTriviaEmptyBinding,
    private val triviaClickListener: TriviaClickListener,
) :
    RecyclerView.ViewHolder(binding.root)
{

    init {
        // Set once in init because the handler needs no bound data.
        binding.tvWrite.setOnBlockShortClick { triviaClickListener.triviaEmptyItemClick() }
    }

    fun onBind() {
        // Both strings are resolved from itemView's context on each bind.
        binding.tvEmpty.text = itemView.context.getString(R.string.str_trivia_new_empty_title)
        binding.tvSubEmpty.text = itemView.context.getString(R.string.str_trivia_new_popular_empty_description)
    }
}

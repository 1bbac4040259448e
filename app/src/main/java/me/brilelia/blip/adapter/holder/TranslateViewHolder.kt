/*
 * Shows one translation option's display text, selected when isChecked is true, with the check
 * icon visible only for checked items. Taps on clMain report the bound position and a requested
 * check state.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTranslateBinding
import me.brilelia.blip.listener.TranslateClickListener
import me.brilelia.blip.model.TranslateModel

/**
 * Single translation option item with a check mark.
 */
class TranslateViewHolder(
    private val binding: ItemTranslateBinding,
    val listener: TranslateClickListener,
) :
    RecyclerView.ViewHolder(binding.root)
{
    var positionIdx = 0

    init {
        // The second argument is the negation of ivCheck's selected flag at click time; onBind
        // sets only ivCheck's visibility, not this flag.
        binding.clMain.setOnClickListener { listener.translateItemClick(positionIdx, !binding.ivCheck.isSelected) }
    }

    fun onBind(item: TranslateModel, position: Int) {
        // BINDING
        positionIdx = position
        binding.tvText.text = item.display
        binding.tvText.isSelected = item.isChecked
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
        // check toggles.
        binding.ivCheck.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
    }
}

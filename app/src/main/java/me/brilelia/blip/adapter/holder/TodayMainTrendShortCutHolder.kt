/*
 * Shows a fixed shortcut row in the main trend list. A tap on vEmpty calls the same
 * mainTrendShortCutClick used by the empty-state holder, and onBind sets nothing.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTodayMainTrendShortCutBinding
import me.brilelia.blip.listener.TodayMainTrendEmptyClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class TodayMainTrendShortCutHolder(
    private val binding: ItemTodayMainTrendShortCutBinding,
    val listener: TodayMainTrendEmptyClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vEmpty.setOnBlockShortClick {
            listener.mainTrendShortCutClick()
        }
    }
    fun onBind() {

    }
}

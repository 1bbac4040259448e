/*
 * Shows a fixed empty-state row in the main trend list. Its only behaviour is passing a tap on
 * vEmpty to the listener's mainTrendShortCutClick, and onBind has nothing to set.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTodayMainTrendEmptyBinding
import me.brilelia.blip.listener.TodayMainTrendEmptyClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class TodayMainTrendEmptyHolder(
    private val binding: ItemTodayMainTrendEmptyBinding,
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

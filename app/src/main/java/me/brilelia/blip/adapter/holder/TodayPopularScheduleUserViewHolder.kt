/*
 * Shows one profile as a circular image loaded from item.image, passing noneFace() for both extra
 * image arguments. No text or click handling is bound.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTodayPopularScheduleUserBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace

class TodayPopularScheduleUserViewHolder(private val binding: ItemTodayPopularScheduleUserBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(item: Profile) {
        binding.ivMain.loadImageCircle(item.image, noneFace(), noneFace())
    }
}

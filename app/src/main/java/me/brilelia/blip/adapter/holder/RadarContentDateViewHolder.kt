/*
 * Formats a date header for the radar content list, with a pattern chosen by the app's language
 * value.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemRadarContentDateBinding
import me.brilelia.blip.util.language
import java.text.SimpleDateFormat
import java.util.Date

class RadarContentDateViewHolder(private val binding: ItemRadarContentDateBinding) : RecyclerView.ViewHolder(binding.root){
    fun onBind(item: Date){
        // Any value other than "ko" or "ja" uses the else pattern. No Locale is passed, so weekday
        // and month names come from the device's default locale.
        binding.tvTitle.text = when (language) {
            "ko" -> SimpleDateFormat("MM월 dd일(E)").format(item.time)
            "ja" -> SimpleDateFormat("MM月dd日(E)").format(item.time)
            else -> SimpleDateFormat("(EEE) MMM dd").format(item.time)
        }
    }
}

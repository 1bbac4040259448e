/*
 * Shows a five-segment step indicator in which bind(progress) fills the first progress segments
 * and resets the rest to the default background. Every branch sets all five segments, so for
 * values 1 to 5 a recycled holder keeps no fill from an earlier bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRegitArtistProgressBinding

/**
 * Holds no state of its own; the segments' look comes entirely from the last bind call.
 */
class RegitArtistProgressViewHolder (private val binding: ItemRegitArtistProgressBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Values outside 1 to 5, such as 0 or 6, match no branch and leave all five backgrounds as
     * they were.
     */
    fun bind(progress: Int) {
        // For example, bind(3) gives pgCl1 to pgCl3 background_regit_progress, and pgCl4 and pgCl5
        // background_regit_progress_default.
        when (progress) {
            // First step: only pgCl1 is filled.
            1 -> {
                binding.pgCl1.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl2.setBackgroundResource(R.drawable.background_regit_progress_default)
                binding.pgCl3.setBackgroundResource(R.drawable.background_regit_progress_default)
                binding.pgCl4.setBackgroundResource(R.drawable.background_regit_progress_default)
                binding.pgCl5.setBackgroundResource(R.drawable.background_regit_progress_default)
            }
            // Two segments filled, three left default.
            2 -> {
                binding.pgCl1.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl2.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl3.setBackgroundResource(R.drawable.background_regit_progress_default)
                binding.pgCl4.setBackgroundResource(R.drawable.background_regit_progress_default)
                binding.pgCl5.setBackgroundResource(R.drawable.background_regit_progress_default)
            }
            3 -> {
                binding.pgCl1.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl2.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl3.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl4.setBackgroundResource(R.drawable.background_regit_progress_default)
                binding.pgCl5.setBackgroundResource(R.drawable.background_regit_progress_default)
            }
            4 -> {
                binding.pgCl1.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl2.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl3.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl4.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl5.setBackgroundResource(R.drawable.background_regit_progress_default)
            }
            // Final step: all five segments are filled and none is left default.
            5 -> {
                binding.pgCl1.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl2.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl3.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl4.setBackgroundResource(R.drawable.background_regit_progress)
                binding.pgCl5.setBackgroundResource(R.drawable.background_regit_progress)
            }
        }

    }
}

/*
 * Binds one row of a ranking: the rank number, a circular image, the name, the percentage and a
 * gauge scaled from that percentage. Rows below first place also show how far they trail the top
 * percentage. The gauge animates only on the first bind of an item, which sets the item's isFirst
 * to false. Later binds set the progress directly.
 */
package me.brilelia.blip.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemArtistSuggestStateBinding
import me.brilelia.blip.listener.ArtistSuggestStateClickListener
import me.brilelia.blip.model.ArtistUnitsState
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumbCircle
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

class ArtistSuggestStateItemViewHolder(private val binding: ItemArtistSuggestStateBinding, val listener: ArtistSuggestStateClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        binding.vMain.setOnBlockShortClick {
            // 탭 클릭
            listener.artistSuggestStateItemClick(positionIdx)
        }
    }

    fun onBind(item : ArtistUnitsState, position : Int) {

        positionIdx = position

        binding.tvNumber.text = item.rank.toString()
        binding.ivProfile.loadImageCircle(item.image,
            thumbCircle(), thumbCircle())
        binding.tvArtistName.text = item.name

        // When percentage is null, the percent text, the description and the gauge keep whatever
        // the view showed before.
        item.percentage?.let {
            binding.tvPercent.text = "$it%"

            // The description is hidden first, so a recycled view from a lower rank does not keep
            // showing it for rank 1.
            binding.tvPercentDesc.visibility = View.GONE
            if(item.rank!! > 1) {
                binding.tvPercentDesc.visibility = View.VISIBLE
                // The gap to first place is the top percentage minus this row's percentage, shown
                // with a percent sign and formatted into the comparison string.
                val ratio = BigDecimal(item.percentageTop).subtract(BigDecimal(it))
                binding.tvPercentDesc.text = String.format(itemView.context.getString(R.string.str_suggest_state_rank_compare), "$ratio%")
            }

            // Progress is ten times the percentage, so 37.5 becomes 375.0 and the gauge counts in
            // tenths of a percent.
            val currentProgress = it.toFloat() * 10

            if(item.isFirst == null) {
                // Animates from the gauge's current progress to the new value over 1000 ms.
                val anim  = ProgressBarAnimation(binding.pbGauge, binding.pbGauge.progress.toFloat(), currentProgress)
                anim.duration = 1000
                binding.pbGauge.startAnimation(anim)

                item.isFirst = false
            } else {
                // toInt truncates, so a percentage of 37.56 gives 375.6 and then a progress of
                // 375.
                binding.pbGauge.progress = currentProgress.toInt()
            }

        }
    }

}

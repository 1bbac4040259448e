/*
 * Binds one title row of an artist suggestion state list: title and info text, plus a timer and
 * subtitle that show only while the item's end date has not passed. The vInfo click is wired once
 * in init and calls the listener with no item data, so it does not depend on onBind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemArtistSuggestStateTitleBinding
import me.brilelia.blip.listener.ArtistSuggestStateClickListener
import me.brilelia.blip.model.ArtistSuggestStateTitle
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.setOnBlockClick

class ArtistSuggestStateTitleViewHolder (private val binding: ItemArtistSuggestStateTitleBinding, val listener: ArtistSuggestStateClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.run {

            vInfo.setOnBlockClick {
                listener.artistSuggestStateTitleItemClick()
            }
        }
    }

    fun onBind(item: ArtistSuggestStateTitle) {
        binding.tvTitle.setText(item.title)
        binding.tvInfo.setText(item.subTitle)

        // A past end date hides both views. A null endDate makes this test false, so the views are
        // shown but the let block below sets no text.
        if (item.endDate?.before(Date()) == true) {
            binding.clTimer.visibility = View.GONE
            binding.tvSubTitle.visibility = View.GONE
        }else{
            binding.clTimer.visibility = View.VISIBLE
            binding.tvSubTitle.visibility = View.VISIBLE

            // Despite the names, start holds the item's end date and end holds the current time.
            // Both go to getTopicEndDate2String in that order.
            val start = Calendar.getInstance()
            item.endDate?.let {
                start.setTime(it)
                val end = Calendar.getInstance()
                binding.tvTimer.setText(getTopicEndDate2String(start, end))

                binding.tvSubTitle.setText(String.format(itemView.context.getString(R.string.str_regit_artist_suggest_state_description), item.endTime))

            }
        }
    }
}

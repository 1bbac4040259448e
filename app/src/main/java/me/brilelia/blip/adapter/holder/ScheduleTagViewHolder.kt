/*
 * Binds one schedule tag row to its ScheduleTag by picking an icon, background and text colour
 * selector from the tag's type, then setting its text and selected state. Each onBind stores the
 * adapter position in positionIdx, and a later tap on the row reports that stored value to
 * ScheduleTagClickListener.tagItemClick. All three selectors read the view's selected state, so
 * the chosen look comes from the type styling and isCheck together.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemScheduleTagBinding
import me.brilelia.blip.listener.ScheduleTagClickListener
import me.brilelia.blip.model.ScheduleTag
import me.brilelia.blip.util.setTextColorSelector

class ScheduleTagViewHolder(private val binding: ItemScheduleTagBinding, val listener: ScheduleTagClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is attached once per holder and reads positionIdx only when tapped, so it
     * reports the position from the most recent onBind, not from creation time.
     */
    init {
        itemView.setOnClickListener {
            listener.tagItemClick(positionIdx)
        }
    }

    /**
     * Starts at 0, so a tap before the first onBind reports position 0.
     */
    var positionIdx = 0

    /**
     * A recycled holder gets a new item and position here, so every styling step below must run on
     * each bind.
     */
    fun onBind(item: ScheduleTag, position: Int) {
        positionIdx = position

        binding.tvText.let {
            // Types outside 1–8 match no branch and leave the icon, background and text colour the
            // recycled view last had.
            when (item.type) {
                // Example: type 3 gets the buy icon, background and text colour selectors. Each
                // branch sets all three, so nothing from an earlier type survives a matched bind.
                1 -> {
                    // Passing 0 for the other three sides clears any top, right or bottom drawable
                    // a recycled view may still hold.
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_live, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_live)
                    it.setTextColorSelector(R.color.selector_text_schedule_live)
                }
                2 -> {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_official, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_official)
                    it.setTextColorSelector(R.color.selector_text_schedule_official)
                }
                3 -> {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_buy, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_buy)
                    it.setTextColorSelector(R.color.selector_text_schedule_buy)
                }
                4 -> {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_celebrate, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_celebrate)
                    it.setTextColorSelector(R.color.selector_text_schedule_celebrate)
                }
                5 -> {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_concert, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_concert)
                    it.setTextColorSelector(R.color.selector_text_schedule_concert)
                }
                6 -> {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_etc, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_etc)
                    it.setTextColorSelector(R.color.selector_text_schedule_etc)
                }
                7 -> {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_unofficial, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_unofficial)
                    it.setTextColorSelector(R.color.selector_text_schedule_unofficial)
                }
                8 -> {
                    it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_icon_schedule_sns, 0, 0, 0)
                    it.setBackgroundResource(R.drawable.selector_background_schedule_sns)
                    it.setTextColorSelector(R.color.selector_text_schedule_sns)
                }
            }
            // The text and selected state are set for every type, after the styling, so the
            // selector resources pick up isSelected.
            it.text = item.text
            // The row reflects isCheck only as of this bind, because the click handler does not
            // toggle it, so the look changes only on a later onBind.
            it.isSelected = item.isCheck
        }
    }
}

/*
 * Shows one alarm entry, given as a millisecond timestamp, as text formatted for the app language,
 * with a delete control that reports the row's position.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import me.brilelia.blip.databinding.ItemFanlogAlarmBinding
import me.brilelia.blip.listener.FanLogAlarmClickListener
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setOnBlockShortClick

class FanLogAlarmViewHolder(
    private val binding: ItemFanlogAlarmBinding,
    val listener : FanLogAlarmClickListener
) : RecyclerView.ViewHolder(binding.root)
{
    var positionIdx = 0

    init {
        binding.vDelete.setOnBlockShortClick {
            listener.fanLogAlarmDeleteItemClick(positionIdx)
        }
    }

    fun onBind(item: Long, position: Int) {
        positionIdx = position

        // Korean and Japanese get their own patterns; any other language uses an English-style
        // pattern whose AM and PM markers are rewritten, so 3:07 PM shows as 3:07 p.m.
        binding.tvTime.text = when (getLanguage()) {
            "ko" -> SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(item)
            "ja" -> SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(item)
            else -> {
                val pmam = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(item)
                    .replace("AM", "a.m.")
                pmam.replace("PM", "p.m.")
            }
        }
    }
}

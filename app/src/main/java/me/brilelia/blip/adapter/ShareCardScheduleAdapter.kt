/*
 * Builds a share card's schedule rows from holderList and caps how many are shown according to
 * mode. Each row is told its position and the full list size.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ShareCardScheduleViewHolder
import me.brilelia.blip.databinding.ItemShareCardScheduleBinding
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareType

class ShareCardScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_SCHEDULE = 1
    }

    lateinit var holderList: ArrayList<ScheduleData>
    /**
     * Read on every getItemCount call. The default is the today mode with its six-row cap.
     */
    var mode: ShareType = ShareType.SCHEDULE_TODAY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemShareCardScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareCardScheduleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ShareCardScheduleViewHolder -> {
                val model = holderList[position]
                // The holder gets the full list size, not the capped count. With 8 schedules in
                // today mode it is told 8, while only positions 0 to 5 are bound.
                holder.onBind(model, position, holderList.size)
            }
        }
    }

    override fun getItemCount(): Int {
        // SCHEDULE_TODAY and SCHEDULE_DAILY show at most 6 rows, and any other mode at most 4.
        // With 2 schedules either mode shows 2; with 5 in another mode it shows 4.
        return when(mode) {
            ShareType.SCHEDULE_TODAY, ShareType.SCHEDULE_DAILY -> {
                if(holderList.size > 5) {
                    6
                } else {
                    holderList.size
                }
            }
            else -> {
                if(holderList.size > 3) {
                    4
                } else {
                    holderList.size
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_SCHEDULE
    }
}

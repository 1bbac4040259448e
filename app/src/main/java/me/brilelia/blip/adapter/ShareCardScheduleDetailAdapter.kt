/*
 * Shows exactly one row, a detail cell bound to holderScheduleData, which must be assigned before
 * the adapter is attached.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ShareCardInfoScheduleViewHolder
import me.brilelia.blip.databinding.ItemShareCardInfoScheduleBinding
import me.brilelia.blip.model.ScheduleData

class ShareCardScheduleDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_INFO_SCHEDULE = 0
    }

    lateinit var holderScheduleData: ScheduleData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemShareCardInfoScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareCardInfoScheduleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is ignored because the single row always shows holderScheduleData.
        if (holder is ShareCardInfoScheduleViewHolder) {
            holder.onBind(holderScheduleData)
        }
    }

    override fun getItemCount(): Int {
        // Fixed at one row whatever the data holds.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_INFO_SCHEDULE
    }
}

/*
 * Binds calendar week rows, one per FanLogCalendarWeekModel, by passing each week's days to
 * FanlogCalendarWeekWriteViewHolder. The filter and the weekCheck callback are fixed at
 * construction and handed to every holder. isMonth, the self flag, the where string and the skin
 * data are adapter-wide settings read again on every bind. list, listener and
 * holderFanLogSkinSourceData are lateinit and must be set before the first bind.
 */
package me.brilelia.blip.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.FanlogCalendarWeekWriteViewHolder
import me.brilelia.blip.databinding.ItemFanlogCalendarWeekWriteBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogSkinSourceData

/**
 * By default the filter has isKeep false and weekCheck does nothing with the Uri it receives.
 */
class FanlogCalendarWeekWriteAdapter(
    private val filter: FanLogCalendarFilter = FanLogCalendarFilter(
        isKeep = false
    ),
    private val weekCheck: (Uri) -> Unit = {}
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_WEEK = 1
    }

    // This is read on each bind, so after a change, visible rows show the new mode only once they
    // are rebound.
    var isMonth = false
    lateinit var list: ArrayList<FanLogCalendarWeekModel>
    lateinit var listener: FanLogClickListener
    var holderIsSelf = false
    var holderWhere = ""
    lateinit var holderFanLogSkinSourceData: FanLogSkinSourceData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFanlogCalendarWeekWriteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FanlogCalendarWeekWriteViewHolder(binding, listener, filter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanlogCalendarWeekWriteViewHolder -> {
                val item = list[position]
                // writeView runs before onBind on every bind, so a recycled holder receives the
                // current mode and callback before its days are filled.
                holder.writeView(isMonth, weekCheck)
                // The adapter position is passed through as the week row index.
                holder.onBind(
                    item.days,
                    position,
                    holderIsSelf,
                    holderFanLogSkinSourceData,
                    holderWhere
                )
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int =
        TYPE_WEEK

}

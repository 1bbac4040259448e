/*
 * Binds ScheduleData rows with one of two layouts, chosen by the isHasNotSchedule flag rather than
 * by view type. When the flag is set, rows use TodayScheduleNewTypeViewHolder; otherwise they use
 * TodayScheduleViewHolderV2, which also receives the animation, coming-schedule and no-schedule
 * flags. Both holders get the row index, parentPosition and the shared ContentTranslate. The
 * caller must therefore set holderContentTranslate, list, listener and the flags before rows are
 * created.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TodayScheduleNewTypeViewHolder
import me.brilelia.blip.adapter.holder.TodayScheduleViewHolderV2
import me.brilelia.blip.databinding.ItemTodayScheduleNewTypeBinding
import me.brilelia.blip.databinding.ItemTodayScheduleV2Binding
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData

class TodayScheduleAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 1
    }

    /**
     * Handed to every holder alongside the row's own position, and is 0 unless the caller sets it.
     */
    var parentPosition = 0

    lateinit var holderContentTranslate: ContentTranslate

    lateinit var list: ArrayList<ScheduleData>

    lateinit var listener : TodayMainScheduleClickListener

    var isAnim = true

    var isComingSchedule = false

    var isHasNotSchedule = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        when (viewType) {
            else -> {
                // The flag is read only when a holder is created, so a holder keeps the layout it
                // was built with even if the flag changes later. Because the view type is
                // constant, RecyclerView may still reuse such a holder for new rows.
                if (isHasNotSchedule) {
                    val binding = ItemTodayScheduleNewTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    holder = TodayScheduleNewTypeViewHolder(binding, listener)
                } else {
                    val binding = ItemTodayScheduleV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                    holder = TodayScheduleViewHolderV2(binding, listener)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodayScheduleViewHolderV2 -> {
                val data = list[position]
                holder.onBind(data, position, parentPosition, holderContentTranslate, isAnim, isComingSchedule, isHasNotSchedule)
            }
            is TodayScheduleNewTypeViewHolder -> {
                val data = list[position]
                // isScheduleChoice is always false from this adapter.
                holder.onBind(data, position, holderContentTranslate, isScheduleChoice = false, parentPosition = parentPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }
}

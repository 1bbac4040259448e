/*
 * Lists ScheduleData rows through TodaySnsScheduleViewHolder, giving each bind the row, its index,
 * parentPosition and the shared ContentTranslate. holderContentTranslate, list and listener are
 * lateinit and must be assigned before the first create or bind, while parentPosition defaults to
 * 0.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TodaySnsScheduleViewHolder
import me.brilelia.blip.databinding.ItemTodaySnsScheduleBinding
import me.brilelia.blip.listener.TodayMainSnsScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData

class TodaySnsScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 1
    }

    lateinit var holderContentTranslate: ContentTranslate

    lateinit var list: ArrayList<ScheduleData>
    /**
     * Passed unchanged to every row's bind, next to the row's own position.
     */
    var parentPosition = 0

    lateinit var listener : TodayMainSnsScheduleClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        when (viewType) {
            else -> {
                val binding = ItemTodaySnsScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // listener is read here, at creation, and not on bind, so holders built earlier
                // received whatever value it held at that time.
                holder = TodaySnsScheduleViewHolder(binding, listener)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodaySnsScheduleViewHolder -> {
                val data = list[position]
                holder.onBind(data, position, parentPosition, holderContentTranslate)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Always TYPE_ITEM, so the else branch in onCreateViewHolder is the only path.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }
}

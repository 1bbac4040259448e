/*
 * Feeds ScheduleData rows to TodayPopularScheduleViewHolder, giving each bind the row, its index,
 * the shared ContentTranslate and the where string. holderContentTranslate, list and listener are
 * lateinit, so they must be set before the RecyclerView first creates or binds a row, or Kotlin
 * throws on access.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TodayPopularScheduleViewHolder
import me.brilelia.blip.databinding.ItemTodayScheduleHotBinding
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData

class TodayPopularScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 1
    }

    lateinit var holderContentTranslate: ContentTranslate

    /**
     * Passed unchanged to every bind, and stays empty unless the caller sets it.
     */
    var where = ""

    lateinit var list: ArrayList<ScheduleData>

    lateinit var listener : TodayMainPopularScheduleClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        // Every view type takes this branch, and getItemViewType only ever returns TYPE_ITEM.
        when (viewType) {
            else -> {
                val binding = ItemTodayScheduleHotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = TodayPopularScheduleViewHolder(binding, listener)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is TodayPopularScheduleViewHolder -> {
                val data = list[position]
                holder.onBind(data, position, holderContentTranslate, where)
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

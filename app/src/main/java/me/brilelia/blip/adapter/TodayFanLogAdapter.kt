/*
 * Shows one row per FanLogData in the list, all with the same layout and view type. Each row is
 * bound with its item, its position, the shared ContentTranslate and the isVisibleHot flag. list,
 * holderContentTranslate and listener must be assigned before the RecyclerView asks for the item
 * count or creates rows.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TodayFanLogViewHolder
import me.brilelia.blip.databinding.ItemTodayFanlogBinding
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData

class TodayFanLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ITEM = 1
    }

    lateinit var list: ArrayList<FanLogData>

    lateinit var holderContentTranslate: ContentTranslate
    lateinit var listener: TodayMainFanLogClickListener
    /**
     * Read each time a row is bound. It stays true until the caller changes it.
     */
    var isVisibleHot = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTodayFanlogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TodayFanLogViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodayFanLogViewHolder -> {
                holder.onBind(
                    list[position],
                    position,
                    holderContentTranslate,
                    isVisibleHot
                )
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = TYPE_ITEM
}

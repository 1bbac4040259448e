/*
 * Feeds the group filter row: one StanningRecordViewHolder per StanningRecordTypeFilter in list,
 * each built with the shared listener and bound with its position. Every position returns
 * TYPE_ALL, so one holder type serves all entries. list and listener are lateinit and must be set
 * before the RecyclerView uses the adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.StanningRecordViewHolder
import me.brilelia.blip.databinding.ItemStanningRecordGroupAllBinding
import me.brilelia.blip.listener.StanningRecordGroupClickListener
import me.brilelia.blip.model.StanningRecordTypeFilter

class StanningRecordGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var list: ArrayList<StanningRecordTypeFilter>
    lateinit var listener: StanningRecordGroupClickListener

    companion object {
        const val TYPE_ALL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ItemStanningRecordGroupAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                return StanningRecordViewHolder(this, listener)
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check smart-casts the holder; the filter is taken from list at the same
        // position the holder is given.
        if (holder is StanningRecordViewHolder)
            list[position]
                .run {
                    holder.onBind(this, position)
                }
    }

    /**
     * Matches list exactly, so an empty list shows no filter entries.
     */
    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = TYPE_ALL
}

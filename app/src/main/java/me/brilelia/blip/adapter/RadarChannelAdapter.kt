/*
 * Shows each ContentChannelFilter in list as a RadarChannelViewHolder row, binding the item with
 * its position and sharing one RadarChannelClickListener across all holders. list and listener are
 * lateinit and must be assigned before the adapter is attached, because onCreateViewHolder reads
 * listener and getItemCount reads list.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.RadarChannelViewHolder
import me.brilelia.blip.databinding.ItemRadarChannelBinding
import me.brilelia.blip.listener.RadarChannelClickListener
import me.brilelia.blip.model.ContentChannelFilter

class RadarChannelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var list: ArrayList<ContentChannelFilter>
    lateinit var listener: RadarChannelClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadarChannelViewHolder(
            ItemRadarChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RadarChannelViewHolder){
            holder.onBind(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // A single constant type means every row comes from the same pool, and viewType is ignored
        // when holders are created.
        return TYPE_TEXT
    }

    companion object {
        const val TYPE_TEXT = 1
    }
}

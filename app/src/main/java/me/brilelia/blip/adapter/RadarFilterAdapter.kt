/*
 * Binds each RadarFilter in list to a RadarFilterViewHolder, giving the holder the item, its
 * position and the shared RadarFilterClickListener. Both lateinit properties have to be set before
 * the RecyclerView lays out, or the first getItemCount or onCreateViewHolder call throws.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.RadarFilterViewHolder
import me.brilelia.blip.databinding.ItemRadarFilterBinding
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.model.RadarFilter

class RadarFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var list: ArrayList<RadarFilter>
    lateinit var listener: RadarFilterClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadarFilterViewHolder(
            ItemRadarFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RadarFilterViewHolder){
            holder.onBind(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns TYPE_FILTER, which is 0, and onCreateViewHolder builds the same
        // holder whatever viewType it receives.
        return TYPE_FILTER
    }

    companion object {
        const val TYPE_FILTER = 0
    }
}

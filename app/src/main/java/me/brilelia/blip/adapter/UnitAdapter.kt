/*
 * Displays ArtistUnitsData rows through UnitViewHolder with one view type throughout. The caller
 * sets list and listener first; each bind passes the unit, its position and the current
 * holderUnitId.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.UnitViewHolder
import me.brilelia.blip.databinding.ItemUnitBinding
import me.brilelia.blip.listener.UnitClickListener
import me.brilelia.blip.model.ArtistUnitsData

class UnitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<ArtistUnitsData>
    lateinit var listener: UnitClickListener
    /**
     * Read on every bind and starts at 0, so after changing it the caller must notify the adapter
     * before rows already on screen show the new value.
     */
    var holderUnitId = 0

    companion object {
        const val TYPE_UNIT = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemUnitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UnitViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UnitViewHolder -> {
                val unit = list[position]
                holder.onBind(unit, position, holderUnitId)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_UNIT
    }

}

/*
 * draws totalSize dots with no backing list. Each holder receives its own position and the shared
 * selectPosition, so it can mark the selected dot.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.GrillDotViewHolder
import me.brilelia.blip.databinding.ItemGrillDotBinding

class GrillDotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var totalSize: Int = 0
    /**
     * not checked against totalSize, and assigning it does not notify the adapter by itself, so
     * callers must refresh the bound rows.
     */
    var selectPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemGrillDotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GrillDotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GrillDotViewHolder) {
            holder.onBind(position, selectPosition)
        }
    }

    override fun getItemCount(): Int {
        return totalSize
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    companion object {
        const val TYPE_ITEM = 1
    }
}

/*
 * Draws a row of indicator dots from a count alone, with no backing list. Each holder gets its
 * index, the selected index and where, and renders itself from those.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.SubscribeDotViewHolder
import me.brilelia.blip.databinding.ItemSubscribeDotBinding

class SubscribeDotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ITEM = 1
    }

    /**
     * Number of dots, covering indices 0 until totalSize; 0 shows no dots.
     */
    var totalSize = 0
    /**
     * Read only when a dot is bound, so after changing it the visible dots keep their old look
     * until they are rebound.
     */
    var selectPosition: Int = 0
    var where: String = "subscribe"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemSubscribeDotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubscribeDotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscribeDotViewHolder) {
            holder.onBind(position, selectPosition, where)
        }
    }

    override fun getItemCount(): Int = totalSize

    override fun getItemViewType(position: Int): Int = TYPE_ITEM
}

/*
 * Feeds a fixed three-page pager whose single holder type chooses what each page shows from its
 * position alone. No data list is held, so pages 0, 1 and 2 are always bound.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.FirstFunctionDescriptionViewHolder
import me.brilelia.blip.databinding.ItemFirstFunctionDescriptionBinding

class FirstFunctionDescriptionPageAdapter: RecyclerView.Adapter<FirstFunctionDescriptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstFunctionDescriptionViewHolder {
        val binding = ItemFirstFunctionDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FirstFunctionDescriptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FirstFunctionDescriptionViewHolder, position: Int) {
        return holder.onBind(position)
    }

    override fun getItemCount(): Int {
        // Hard-coded page count; FirstFunctionDescriptionViewHolder.onBind must handle each
        // position from 0 to 2.
        return 3
    }
}

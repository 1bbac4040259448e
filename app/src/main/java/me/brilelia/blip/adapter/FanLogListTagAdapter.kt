/*
 * Shows a list of tag strings, with every row in one holder type. Each bind passes the tag text
 * and its position, and the holder is given the click listener when it is created. The caller must
 * assign listener and list before the RecyclerView attaches; an empty list shows no rows.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.FanLogTagViewHolder
import me.brilelia.blip.databinding.ItemFanlogTagBinding
import me.brilelia.blip.listener.FanLogTagClickListener

class FanLogListTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var listener: FanLogTagClickListener

    lateinit var list: ArrayList<String>

    companion object {
        const val TYPE_TAG = 0x01
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The same listener instance is shared by every tag holder this adapter creates.
        return FanLogTagViewHolder(
            ItemFanlogTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FanLogTagViewHolder) {
            // The position passed is the one current at bind time and is not updated if rows move
            // later without a rebind.
            holder.onBind(list[position], position)
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        return TYPE_TAG
    }
}

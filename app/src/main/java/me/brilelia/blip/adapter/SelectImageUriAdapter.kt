/*
 * Lists device images one per row, binding the DeviceImageUri at the same index of list to a
 * holder that shares the single listener. Both lateinit fields must be set before the adapter
 * creates or counts rows.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.SelectImageUriViewHolder
import me.brilelia.blip.databinding.ItemSelectImageBinding
import me.brilelia.blip.listener.SelectImageClickListener
import me.brilelia.blip.model.DeviceImageUri

class SelectImageUriAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    companion object {
        const val TYPE_IMAGE = 1
    }

    lateinit var listener: SelectImageClickListener
    lateinit var list: ArrayList<DeviceImageUri>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemSelectImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectImageUriViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created here is a SelectImageUriViewHolder, so this branch handles every
        // position.
        when {
            holder is SelectImageUriViewHolder -> {
                val model = list[position]
                holder.onBind(model)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // There is a single view type, so any recycled holder can rebind any row.
        return TYPE_IMAGE
    }
}

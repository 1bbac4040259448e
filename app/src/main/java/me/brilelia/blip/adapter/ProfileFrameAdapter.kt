/*
 * Lists ProfileFrameData entries as rows, giving each one its data, its position and the shared
 * holderProfileFrame on bind, and the click listener when the holder is created. All three
 * lateinit properties must be set before layout. The listener is read when holders are made, the
 * list when counting and binding, and holderProfileFrame on every bind.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ProfileFrameViewHolder
import me.brilelia.blip.databinding.ItemProfileFrameBinding
import me.brilelia.blip.listener.ProfileFrameClickListener
import me.brilelia.blip.model.ProfileFrame
import me.brilelia.blip.model.ProfileFrameData

class ProfileFrameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_FRAME = 1
    }

    /**
     * This same object goes to every row, unlike the per-row entries of list.
     */
    lateinit var holderProfileFrame: ProfileFrame
    lateinit var list: ArrayList<ProfileFrameData>
    lateinit var listener: ProfileFrameClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileFrameBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileFrameViewHolder(binding, listener)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileFrameViewHolder) {
            val frameData = list[position]
            holder.onBind(frameData, position, holderProfileFrame)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * With a single view type, all rows share one recycled pool of ProfileFrameViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_FRAME
    }
}

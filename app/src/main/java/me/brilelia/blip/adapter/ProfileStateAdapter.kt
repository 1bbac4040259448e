/*
 * Builds a profile state list with a title row at position 0, one row per entry in
 * holderProfileMyStateList, and a final self row. View types come from position, and holder
 * creation and binding branch on them. The offset of one between adapter positions and list
 * indices must therefore agree across getItemViewType, getItemCount and onBindViewHolder. All four
 * lateinit fields must be assigned before layout.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ProfileStateSelfViewHolder
import me.brilelia.blip.adapter.holder.ProfileStateTitleViewHolder
import me.brilelia.blip.adapter.holder.ProfileStateViewHolder
import me.brilelia.blip.databinding.ItemProfileStateBinding
import me.brilelia.blip.databinding.ItemProfileStateSelfBinding
import me.brilelia.blip.databinding.ItemProfileStateTitleBinding
import me.brilelia.blip.listener.ProfileStateClickListener
import me.brilelia.blip.model.MyStateData
import me.brilelia.blip.model.UnitArtist

class ProfileStateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_STATE = 2
        const val TYPE_STATE_SELF = 3
    }

    /**
     * Bound into the title row only.
     */
    lateinit var holderUnitArtist: UnitArtist
    lateinit var holderProfileMyStateList: ArrayList<MyStateData>
    /**
     * Bound into the trailing self row only.
     */
    lateinit var holderProfileMyState: MyStateData
    lateinit var profileStateClickListener: ProfileStateClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemProfileStateTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ProfileStateTitleViewHolder(binding)
            }
            TYPE_STATE -> {
                val binding = ItemProfileStateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ProfileStateViewHolder(binding, profileStateClickListener)
            }
            else -> {
                val binding = ItemProfileStateSelfBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ProfileStateSelfViewHolder(binding, profileStateClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileStateTitleViewHolder) {
            holder.onBind(holderUnitArtist)
        } else if (holder is ProfileStateViewHolder) {
            // Position 0 is the title, so adapter position 1 maps to list index 0, and the holder
            // receives that list index.
            val data = holderProfileMyStateList[position - 1]
            holder.onBind(data, position - 1)
        } else if (holder is ProfileStateSelfViewHolder) {
            holder.onBind(holderProfileMyState)
        }
    }

    /**
     * With three states, position 0 is the title, positions 1 to 3 are states because each is
     * below 4, and position 4 is the self row.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_TITLE
        else -> if (position < holderProfileMyStateList.size + 1) TYPE_STATE else TYPE_STATE_SELF
    }

    override fun getItemCount(): Int {
        // An empty list still shows the title and self rows. The other branch gives 2 + size, for
        // example 5 for three states.
        if (holderProfileMyStateList.isEmpty() || holderProfileMyStateList.size == 0) return 2
        else return 2 + holderProfileMyStateList.size
    }

}

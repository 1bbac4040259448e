/*
 * Lays out the detail screen for one StanningRecordsData as a fixed two-row list: position 0 is a
 * header row and position 1 a body row, both bound to the same holderData. Only the body holder
 * receives the click listener. holderData and the listener are lateinit, so both must be set
 * before the first layout pass.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.StanningRecordDetailBodyViewHolder
import me.brilelia.blip.adapter.holder.StanningRecordDetailHeaderViewHolder
import me.brilelia.blip.databinding.ItemStanningRecordDetailBodyBinding
import me.brilelia.blip.databinding.ItemStanningRecordDetailHeaderBinding
import me.brilelia.blip.listener.StanningRecordDetailClickListener
import me.brilelia.blip.model.StanningRecordsData

class StanningRecordDetailMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var stanningRecordDetailClickListener: StanningRecordDetailClickListener
    lateinit var holderData: StanningRecordsData

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_BODY = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(LayoutInflater.from(parent.context)) {
            // Any viewType other than TYPE_HEADER falls through to the body holder.
            return if (viewType == TYPE_HEADER) {
                StanningRecordDetailHeaderViewHolder(ItemStanningRecordDetailHeaderBinding.inflate(this, parent, false))
            } else {
                StanningRecordDetailBodyViewHolder(ItemStanningRecordDetailBodyBinding.inflate(this, parent, false), stanningRecordDetailClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position is not used here; each row gets its data from its holder class, which follows
        // getItemViewType.
        when (holder) {
            is StanningRecordDetailHeaderViewHolder -> holder.onBind(holderData)
            is StanningRecordDetailBodyViewHolder -> holder.onBind(holderData)
        }
    }

    /**
     * Always two rows whatever the data holds, so position 0 maps to TYPE_HEADER and position 1 to
     * TYPE_BODY.
     */
    override fun getItemCount(): Int = 2

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_BODY
}

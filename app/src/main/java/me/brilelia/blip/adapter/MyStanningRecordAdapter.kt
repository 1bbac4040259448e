/*
 * Lists stanning records as text rows followed by one extra trailing row that carries no record.
 * getItemCount adds one to list.size, getItemViewType marks only the position equal to list.size
 * as TYPE_FULL, and onBindViewHolder gives text rows their record and position while the trailing
 * holder binds without data.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.MyStanningRecordFullViewHolder
import me.brilelia.blip.adapter.holder.MyStanningRecordTextViewHolder
import me.brilelia.blip.databinding.ItemMyStanningRecordFullBinding
import me.brilelia.blip.databinding.ItemMyStanningRecordTextBinding
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.model.StanningRecordsData

class MyStanningRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_FULL = 2
    }

    lateinit var list: ArrayList<StanningRecordsData>
    lateinit var listener: StanningRecordClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_TEXT produces the trailing full holder.
        return if (viewType == TYPE_TEXT) {
            val binding: ItemMyStanningRecordTextBinding = ItemMyStanningRecordTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MyStanningRecordTextViewHolder(binding, listener)
        } else {
            val binding: ItemMyStanningRecordFullBinding = ItemMyStanningRecordFullBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MyStanningRecordFullViewHolder(binding, listener)
        }
    }

    // The extra last row is the "full" item after all records.
    override fun getItemViewType(position: Int): Int = if (position == list.size) TYPE_FULL else TYPE_TEXT

    /**
     * With three records there are four rows: positions 0 to 2 are text and 3 is full; an empty
     * list still shows the single full row.
     */
    override fun getItemCount(): Int = list.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyStanningRecordTextViewHolder -> {
                val data: StanningRecordsData = list[position]
                holder.onBind(data, position)
            }
            is MyStanningRecordFullViewHolder -> holder.onBind()
        }
    }
}

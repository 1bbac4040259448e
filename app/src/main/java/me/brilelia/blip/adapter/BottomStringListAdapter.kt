/*
 * Lists each string in list as one row. The holder is given the text together with its position in
 * the list. Each holder also receives the optional click listener declared by
 * BottomStringListDialogFragment.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import me.brilelia.blip.adapter.holder.BottomStringListViewHolder
import me.brilelia.blip.databinding.ItemBottomStringListBinding
import me.brilelia.blip.dialog.BottomStringListDialogFragment

class BottomStringListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var list: ArrayList<String>
    /**
     * The value is read when each holder is created, so it must be set before the rows are built.
     * While it is null, every holder is created with null.
     */
    var bottomStringListClickListener: BottomStringListDialogFragment.BottomStringListClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBottomStringListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BottomStringListViewHolder(binding, bottomStringListClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BottomStringListViewHolder) {
            // The adapter position indexes list directly, since there are no header or footer
            // rows.
            val data = list[position]
            holder.onBind(data, position)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = TYPE_STRING

    companion object {
        const val TYPE_STRING = 1
    }
}

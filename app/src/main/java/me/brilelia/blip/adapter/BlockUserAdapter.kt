/*
 * Shows blocked profiles in one of two layouts. When list is empty, the adapter shows a single
 * placeholder row. Otherwise it shows a title row followed by one row per profile. getItemViewType
 * and getItemCount both branch on list.size so that the row count and the row types always agree.
 * Only the profile rows receive the click listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import me.brilelia.blip.adapter.holder.BlockUserEmptyViewHolder
import me.brilelia.blip.adapter.holder.BlockUserTitleViewHolder
import me.brilelia.blip.adapter.holder.BlockUserViewHolder
import me.brilelia.blip.databinding.ItemBlockUserBinding
import me.brilelia.blip.databinding.ItemBlockUserEmptyBinding
import me.brilelia.blip.databinding.ItemBlockUserTitleBinding
import me.brilelia.blip.listener.BlockUserClickListener
import me.brilelia.blip.model.Profile

class BlockUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var list: ArrayList<Profile>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_EMPTY -> {
                val binding = ItemBlockUserEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                BlockUserEmptyViewHolder(binding)
            }
            TYPE_TITLE -> {
                val binding = ItemBlockUserTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                BlockUserTitleViewHolder(binding)
            }
            else -> {
                val binding = ItemBlockUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // The listener is read here, so it must be assigned before the first profile row
                // is created.
                BlockUserViewHolder(binding, listener)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is BlockUserEmptyViewHolder -> {
                holder.onBind()
            }

            holder is BlockUserTitleViewHolder -> {
                holder.onBind()
            }

            holder is BlockUserViewHolder -> {
                // Subtracts the title row: position 1 binds list[0].
                val data = list[position - 1]
                holder.onBind(data)
            }
        }
    }

    /**
     * The empty check comes before the position check, so position 0 of an empty list gets the
     * placeholder instead of the title.
     */
    override fun getItemViewType(position: Int) =
        if (list.size == 0) {
            TYPE_EMPTY
        } else if (position == 0) {
            TYPE_TITLE
        } else {
            TYPE_USER
        }

    /**
     * Three profiles give 4 rows, title included. No profiles give 1 row, the placeholder.
     */
    override fun getItemCount(): Int = if (list.size != 0) (list.size + 1) else 1

    lateinit var listener: BlockUserClickListener

    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_TITLE = 1
        const val TYPE_USER = 2
    }
}

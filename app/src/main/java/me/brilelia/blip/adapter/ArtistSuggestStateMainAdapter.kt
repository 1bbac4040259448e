/*
 * Shows one list made of four sections in a fixed order: a title row, one row per entry of list,
 * one row per entry of holderUnitDisableList, and a closing row. getItemViewType finds the section
 * for a position by subtracting the title row and the length of each earlier section.
 * onCreateViewHolder inflates the binding for that section, and onBindViewHolder repeats the same
 * offset arithmetic to pick the data. The title, both lists and listener are lateinit, so all must
 * be assigned before the RecyclerView first asks for a count or a holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import me.brilelia.blip.adapter.holder.ArtistSuggestStateDisableViewHolder
import me.brilelia.blip.adapter.holder.ArtistSuggestStateItemViewHolder
import me.brilelia.blip.adapter.holder.ArtistSuggestStateLastViewHolder
import me.brilelia.blip.adapter.holder.ArtistSuggestStateTitleViewHolder
import me.brilelia.blip.databinding.ItemArtistSuggestStateBinding
import me.brilelia.blip.databinding.ItemArtistSuggestStateDisableBinding
import me.brilelia.blip.databinding.ItemArtistSuggestStateLastBinding
import me.brilelia.blip.databinding.ItemArtistSuggestStateTitleBinding
import me.brilelia.blip.listener.ArtistSuggestStateClickListener
import me.brilelia.blip.model.ArtistSuggestStateTitle
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ArtistUnitsState

class ArtistSuggestStateMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Bound only into the title row at position 0.
     */
    lateinit var holderArtistSuggestStateTitle: ArtistSuggestStateTitle

    /**
     * Backs adapter positions 1 through list.size, one row per entry.
     */
    lateinit var list: ArrayList<ArtistUnitsState>
    /**
     * Backs the rows after the list rows, indexed by position - 1 - list.size.
     */
    lateinit var holderUnitDisableList: ArrayList<ArtistUnitsData>

    /**
     * The else branch covers TYPE_LAST and any other type value, so an unexpected type still gets
     * a closing row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemArtistSuggestStateTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Each holder receives the listener reference at creation, so assigning a new
                // listener later does not reach holders that already exist.
                ArtistSuggestStateTitleViewHolder(binding, listener)
            }
            TYPE_ITEM -> {
                val binding = ItemArtistSuggestStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ArtistSuggestStateItemViewHolder(binding, listener)
            }
            TYPE_DISABLE -> {
                val binding = ItemArtistSuggestStateDisableBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ArtistSuggestStateDisableViewHolder(binding, listener)
            }
            else -> {
                val binding = ItemArtistSuggestStateLastBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ArtistSuggestStateLastViewHolder(binding, listener)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the holder's class, which matches the view type because
        // onCreateViewHolder maps each type to exactly one holder class.
        when {
            holder is ArtistSuggestStateTitleViewHolder -> {
                holder.onBind(holderArtistSuggestStateTitle)
            }

            holder is ArtistSuggestStateItemViewHolder -> {
                // Skips the title row: adapter position 3 becomes list index 2.
                val realPosition = position - 1
                val data = list[realPosition]

                // The holder receives the index within list, not the adapter position.
                holder.onBind(data, realPosition)
            }

            holder is ArtistSuggestStateDisableViewHolder -> {
                val realPosition = position - 1
                // With list.size 2, adapter position 4 gives realPosition 3 and disable index 1.
                val data = holderUnitDisableList[realPosition - list.size]

                holder.onBind(data, realPosition - list.size)
            }

            holder is ArtistSuggestStateLastViewHolder -> {
                holder.onBind()
            }
        }
    }

    /**
     * Sections are checked in display order. With 2 items and 1 disabled unit, position 0 is the
     * title, 1 and 2 are items, 3 is disabled, and 4 is last.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) {
            TYPE_TITLE
        } else if (list.size > position - 1) {
            TYPE_ITEM
        } else if (holderUnitDisableList.size > position - 1 - list.size){
            TYPE_DISABLE
        } else {
            TYPE_LAST
        }

    /**
     * The 2 covers the title and closing rows, so with both lists empty the list still shows those
     * two rows.
     */
    override fun getItemCount(): Int = list.size + holderUnitDisableList.size + 2

    // listener
    lateinit var listener: ArtistSuggestStateClickListener

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
        const val TYPE_DISABLE = 3
        const val TYPE_LAST = 4
    }
}

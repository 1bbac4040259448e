/*
 * Shows FaqCategory entries as a horizontal-or-vertical strip in which the first entry uses the
 * "all" layout and every later entry uses the text layout. The view type depends only on the
 * position, and onBindViewHolder gives both holder kinds the same category-and-position pair. Both
 * holders receive the shared FaqGroupClickListener, so list and listener must be set before the
 * first layout pass.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.FaqGroupAllViewHolder
import me.brilelia.blip.adapter.holder.FaqGroupTextViewHolder
import me.brilelia.blip.databinding.ItemFaqAllBinding
import me.brilelia.blip.databinding.ItemFaqTextBinding
import me.brilelia.blip.listener.FaqGroupClickListener
import me.brilelia.blip.model.FaqCategory

class FaqGroupAdapter: RecyclerView.Adapter<ViewHolder>() {
    lateinit var list: ArrayList<FaqCategory>
    lateinit var listener: FaqGroupClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if(viewType == TYPE_ALL)
            FaqGroupAllViewHolder(ItemFaqAllBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        else
            FaqGroupTextViewHolder(ItemFaqTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows, so no "all" row is shown either.
        return this.list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The list itself is expected to hold the "all" entry at index 0; for example, with three
        // categories, position 0 is TYPE_ALL and positions 1 and 2 are TYPE_TEXT.
        return if (position == 0) TYPE_ALL
            else TYPE_TEXT
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(holder) {
            is FaqGroupAllViewHolder -> {
                // Both branches index the same list; only the layout and holder class differ.
                val category = this.list[position]
                holder.onBind(category, position)
            }
            is FaqGroupTextViewHolder -> {
                val category = this.list[position]
                holder.onBind(category, position)
            }
        }
    }

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_TEXT = 1
    }
}

/*
 * Shows a list of GoodsData rows in a RecyclerView, with one TodayGoodsViewHolder per row and a
 * single view type for all of them. The caller must assign list and listener before the adapter is
 * attached, because holder creation reads listener and counting reads list. Binding passes each
 * row and its index to the holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TodayGoodsViewHolder
import me.brilelia.blip.databinding.ItemTodayGoodsBinding
import me.brilelia.blip.listener.TodayMainGoodsClickListener
import me.brilelia.blip.model.GoodsData

class TodayGoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_ITEM = 1
    }

    /**
     * Read on every count and bind without being copied, so edits to it show only after the
     * adapter is notified.
     */
    lateinit var list: ArrayList<GoodsData>

    lateinit var listener : TodayMainGoodsClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        when (viewType) {
            else -> {
                val binding = ItemTodayGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = TodayGoodsViewHolder(binding, listener)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodayGoodsViewHolder -> {
                val data = list[position]
                holder.onBind(data, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }
}

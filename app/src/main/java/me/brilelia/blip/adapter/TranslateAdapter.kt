/*
 * Shows TranslateModel items in a RecyclerView, one TranslateViewHolder per row, all of a single
 * view type. The caller sets list and listener before the adapter is attached; each holder gets
 * the listener when it is created, and the model plus its position when it is bound.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.TranslateViewHolder
import me.brilelia.blip.databinding.ItemTranslateBinding
import me.brilelia.blip.listener.TranslateClickListener
import me.brilelia.blip.model.TranslateModel

class TranslateAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the item count, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<TranslateModel>
    lateinit var listener: TranslateClickListener

    companion object {
        const val TYPE_TEXT = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTranslateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TranslateViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TranslateViewHolder -> {
                val model = list[position]
                holder.onBind(model, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_TEXT
    }



}

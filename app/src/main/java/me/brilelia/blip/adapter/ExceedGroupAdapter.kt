/*
 * Lists ExceedFilter entries as text rows, one per element of list, all with a single view type.
 * Each holder is created with the shared listener and bound to list[position] along with that
 * index. Both list and listener must be assigned before the RecyclerView first asks for a count or
 * a holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ExceedViewHolder
import me.brilelia.blip.databinding.ItemExceedTextBinding
import me.brilelia.blip.listener.ExceedGroupClickListener
import me.brilelia.blip.model.ExceedFilter

class ExceedGroupAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	lateinit var list:ArrayList<ExceedFilter>
	lateinit var listener:ExceedGroupClickListener

	companion object {
		const val TYPE_TEXT = 1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ItemExceedTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ExceedViewHolder(binding, listener)
	}

	/**
	 * Holders of other classes are skipped, though onCreateViewHolder only creates
	 * ExceedViewHolder.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if(holder is ExceedViewHolder){
			val exceedFilter = list[position]
			holder.onBind(exceedFilter, position)
		}
	}

	override fun getItemCount(): Int {
		return list.size
	}

	/**
	 * Every row has the same type, so any recycled holder can be rebound to any position.
	 */
	override fun getItemViewType(position: Int): Int {
		return TYPE_TEXT
	}
}

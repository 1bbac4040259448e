/*
 * Renders a flat list of RegitMember items with one holder type, and each bind passes the item,
 * its position and holderSpanCount. list and listener are lateinit and must be set before the
 * adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.RegitMemberViewHolder
import me.brilelia.blip.databinding.ItemRegitMemberBinding
import me.brilelia.blip.listener.RegitMemberClickListener
import me.brilelia.blip.model.RegitMember

class RegitMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Column count forwarded to every holder on bind. If it is never set, the default 0 is passed as
   * is.
   */
  var holderSpanCount: Int = 0
  lateinit var list: ArrayList<RegitMember>
  lateinit var listener: RegitMemberClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemRegitMemberBinding.inflate(
      LayoutInflater.from(parent.context),
      parent, false
    )
    return RegitMemberViewHolder(binding, listener)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is RegitMemberViewHolder) {
      val data = list[position]
      holder.onBind(data, position, holderSpanCount)
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun getItemViewType(position: Int): Int {
    // A single constant type means all holders are interchangeable in the recycled pool.
    return TYPE_MEMBER
  }

  companion object {
    const val TYPE_MEMBER = 1
  }
}

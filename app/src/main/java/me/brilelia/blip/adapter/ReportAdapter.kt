/*
 * Lists ReportModel entries as identical rows. Each holder gets the shared listener when it is
 * created and the item with its position when it is bound. Both list and listener are lateinit, so
 * reading either before assignment throws UninitializedPropertyAccessException.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.ReportViewHolder
import me.brilelia.blip.databinding.ItemReportBinding
import me.brilelia.blip.listener.ReportClickListener
import me.brilelia.blip.model.ReportModel

class ReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  lateinit var list: ArrayList<ReportModel>
  lateinit var listener: ReportClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemReportBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return ReportViewHolder(binding, listener)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ReportViewHolder) {
      val data = list[position]
      holder.onBind(data, position)
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun getItemViewType(position: Int): Int {
    // Every row returns TYPE_TEXT, so onCreateViewHolder never looks at viewType.
    return TYPE_TEXT
  }

  companion object {
    const val TYPE_TEXT = 0
  }
}

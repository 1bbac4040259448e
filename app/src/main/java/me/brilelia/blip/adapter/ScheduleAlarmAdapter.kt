/*
 * Lists alarm times as Long values behind a leading "add alarm" row, so adapter positions are one
 * ahead of list indexes. Position 0 is always the plus holder, and every later position reads
 * list[position - 1]. list and listener must be set before the adapter is used.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.ScheduleAlarmPlusViewHolder
import me.brilelia.blip.adapter.holder.ScheduleAlarmViewHolder
import me.brilelia.blip.databinding.ItemScheduleAlarmBinding
import me.brilelia.blip.databinding.ItemScheduleAlarmPlusBinding
import me.brilelia.blip.listener.ScheduleAlarmClickListener

class ScheduleAlarmAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  lateinit var list: ArrayList<Long>
  lateinit var listener: ScheduleAlarmClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder: RecyclerView.ViewHolder

    if (viewType == TYPE_PLUS) {
      val binding = ItemScheduleAlarmPlusBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
      holder = ScheduleAlarmPlusViewHolder(binding, listener)
    } else {
      val binding = ItemScheduleAlarmBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
      holder = ScheduleAlarmViewHolder(binding, listener)
    }
    return holder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // 첫번째 Plus 버튼 아이템 (알람 추가하기)
    if (holder is ScheduleAlarmPlusViewHolder) {
      holder.onBind()
    } else if (holder is ScheduleAlarmViewHolder) {
      // Because the plus row holds position 0, the alarm at adapter position 1 reads list[0]. The
      // holder still receives the adapter position, not the list index.
      val time = list[position - 1]
      holder.onBind(time, position)
    }
  }

  override fun getItemCount(): Int {
    // The count is one more than the list size, so an empty list still shows the plus row.
    return list.size + 1
  }

  // 첫번째 알람 아이템 타입만 별도로 지정
  override fun getItemViewType(position: Int): Int {
    return if (position == 0) TYPE_PLUS
    else TYPE_ALARM
  }

  companion object {
    const val TYPE_PLUS = 1
    const val TYPE_ALARM = 2
  }
}

/*
 * Displays schedule rows and, outside choice mode, one extra suggestion row after them.
 * getItemCount and getItemViewType both read isScheduleChoice, so changing it changes the row
 * count and the adapter must then be told to refresh. where is given to a holder only when the
 * holder is created, so changing it later affects only newly created holders.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.ScheduleSuggestViewHolder
import me.brilelia.blip.adapter.holder.ScheduleViewHolder
import me.brilelia.blip.databinding.ItemScheduleBinding
import me.brilelia.blip.databinding.ItemScheduleSuggestBinding
import me.brilelia.blip.listener.ScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.ScheduleData

class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  lateinit var list: ArrayList<ScheduleData>
  lateinit var listener: ScheduleClickListener
  lateinit var holderContentTranslate: ContentTranslate
  /**
   * When true, the suggestion row is dropped and the flag is also passed to every schedule holder
   * on bind.
   */
  var isScheduleChoice = false

  var where = "today"

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder: RecyclerView.ViewHolder

    if (viewType == TYPE_SCHEDULE) {
      val binding = ItemScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      holder = ScheduleViewHolder(binding, listener, where)
    } else {
      val binding = ItemScheduleSuggestBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
      holder = ScheduleSuggestViewHolder(binding, listener, where)
    }
    return holder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ScheduleViewHolder) {
      val data = list[position]
      holder.onBind(data, position, holderContentTranslate, isScheduleChoice)
    } else if (holder is ScheduleSuggestViewHolder) {
      // The suggestion row takes no data, so list is never indexed at the extra position.
      holder.onBind()
    }
  }

  override fun getItemViewType(position: Int): Int {
    // With 3 schedules and choice mode off, positions 0 to 2 are TYPE_SCHEDULE and position 3,
    // equal to list.size, is TYPE_SUGGEST.
    return if (isScheduleChoice || position < list.size) TYPE_SCHEDULE
    else TYPE_SUGGEST
  }

  // 스케줄 선택 모드가 아닐 경우에만 Suggest 타입 아이템 포함해서 사이즈 계산
  override fun getItemCount(): Int {
    return if (isScheduleChoice) list.size
    else list.size + 1
  }

  companion object {
    const val TYPE_SCHEDULE = 0
    const val TYPE_SUGGEST = 1
  }
}

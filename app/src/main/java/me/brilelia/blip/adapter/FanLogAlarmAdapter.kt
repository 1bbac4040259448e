/*
 * Shows a list whose first cell is an add button, followed by one cell for each `Long?` entry in
 * `list`. `getItemViewType` maps position 0 to `TYPE_PLUS` and every other position to
 * `TYPE_ALARM`. `onCreateViewHolder` inflates the matching binding and gives both holder kinds the
 * same `listener`. Alarm cells read `list[position - 1]` when bound, so the list and the adapter
 * positions stay offset by one.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.FanLogAlarmPlusViewHolder
import me.brilelia.blip.adapter.holder.FanLogAlarmViewHolder
import me.brilelia.blip.databinding.ItemFanlogAlarmBinding
import me.brilelia.blip.databinding.ItemFanlogAlarmPlusBinding
import me.brilelia.blip.listener.FanLogAlarmClickListener

class FanLogAlarmAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 리스트 아이템
    lateinit var list: ArrayList<Long?>
    // 리스너
    lateinit var listener: FanLogAlarmClickListener

    // 뷰홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PLUS -> {
                val binding = ItemFanlogAlarmPlusBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FanLogAlarmPlusViewHolder(binding, listener)
            }
            else -> {
                val binding = ItemFanlogAlarmBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FanLogAlarmViewHolder(binding, listener)
            }
        }
    }

    // 뷰 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder class rather than by view type, and the add cell binds
        // without any list data.
        when (holder) {
            is FanLogAlarmPlusViewHolder -> {
                holder.onBind()
            }
            is FanLogAlarmViewHolder -> {
                // 첫 번째 칸은 추가 버튼이므로 한 칸 당겨서 조회
                val item = list[position - 1]!!
                // The holder gets the adapter position, not the list index, so the entry at list
                // index 0 is bound with position 1. Every entry reached here must be non-null,
                // since the `!!` above throws otherwise.
                holder.onBind(item, position)
            }
        }
    }

    // 아이템 카운트
    override fun getItemCount(): Int {
        // The extra one is the add cell, so an empty list still shows one item. For example, three
        // entries give a count of 4, with positions 1–3 mapped to list indices 0–2.
        return list.size + 1
    }

    // 아이템 유형
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_PLUS
            else -> TYPE_ALARM
        }
    }

    companion object {
        // 아이템 유형, 추가 버튼
        const val TYPE_PLUS = 1
        // 아이템 유형, 알람
        const val TYPE_ALARM = 2
    }
}

/*
 * Shows one row for each `FanLogCalendarWeekModel`, each bound by a `FanLogCalendarWeekViewHolder`
 * that receives the week's days rather than the whole model. The constructor's `filter` and
 * `isWrite` go to every holder when it is created. `holderIsSelf`, `holderFanLogSkinSourceData`
 * and `holderWhere` are read on each bind. The caller therefore sets them, along with `list` and
 * `listener`, before the list is laid out.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.FanLogCalendarWeekViewHolder
import me.brilelia.blip.databinding.ItemFanlogCalendarWeekBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogCalendarWeekAdapter constructor(
    val filter: FanLogCalendarFilter = FanLogCalendarFilter(false),
    private val isWrite: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 홀더 파라미터
    var holderWhere: String = ""
    var holderIsSelf: Boolean = false
    lateinit var holderFanLogSkinSourceData: FanLogSkinSourceData

    // 리스트 아이템
    lateinit var list: ArrayList<FanLogCalendarWeekModel>
    // 리스너
    lateinit var listener: FanLogClickListener

    // 뷰홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFanlogCalendarWeekBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FanLogCalendarWeekViewHolder(binding, listener, filter, isWrite)
    }

    // 뷰 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanLogCalendarWeekViewHolder -> {
                val item = list[position]
                // The week's position is passed along with its days. Because the holder fields are
                // read here at bind time, changing one affects only rows bound afterwards.
                holder.onBind(item.days, position, holderIsSelf, holderFanLogSkinSourceData, holderWhere)
            }
            else -> {
                /* nothing to do */
            }
        }
    }

    // 아이템 카운트
    override fun getItemCount(): Int {
        return list.count()
    }

    // 아이템 유형
    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so `onCreateViewHolder` ignores `viewType`.
        return TYPE_WEEK
    }

    companion object {
        // 아이템 유형, 주간 목록
        const val TYPE_WEEK = 1
    }

}

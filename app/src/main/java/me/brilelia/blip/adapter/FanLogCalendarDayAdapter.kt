/*
 * Binds one day cell for each `FanLogCalendarDayModel` in `list` and chooses among three cell
 * layouts. The caller sets the holder fields, `isCalendarWrite`, `list` and `listener` before the
 * RecyclerView queries the adapter. Those values are forwarded unchanged to the holder on every
 * bind. `getItemViewType` returns `TYPE_DAY_DEFAULT` in write mode and otherwise picks a type from
 * the skin's `template` string. `onCreateViewHolder` then inflates the matching binding and passes
 * each holder the `listener` and the constructor's `filter`.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.FanLogCalendarDayCircleViewHolder
import me.brilelia.blip.adapter.holder.FanLogCalendarDayDefaultViewHolder
import me.brilelia.blip.adapter.holder.FanLogCalendarDayRectangleViewHolder
import me.brilelia.blip.databinding.ItemFanlogCalendarDayCircleBinding
import me.brilelia.blip.databinding.ItemFanlogCalendarDayDefaultBinding
import me.brilelia.blip.databinding.ItemFanlogCalendarDayRectangleBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogCalendarDayAdapter constructor(
    val filter: FanLogCalendarFilter = FanLogCalendarFilter(false),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 홀더 파라미터
    var holderWhere: String = ""
    var holderIsSelf: Boolean = false
    /**
     * Passed as-is to every day holder alongside the cell's own position; this adapter never
     * changes it.
     */
    var holderParentPosition: Int = 0
    /**
     * Read by `getItemViewType` whenever `isCalendarWrite` is false, and by every bind. It must
     * therefore be assigned before the first layout pass, or the lateinit access throws.
     */
    lateinit var holderFanLogSkinSourceData: FanLogSkinSourceData

    // 다이어리 작성일때 기본으로 할당
    var isCalendarWrite: Boolean = false

    // 리스트 아이템
    lateinit var list: ArrayList<FanLogCalendarDayModel>
    // 리스너
    lateinit var listener: FanLogClickListener

    // 뷰홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DAY_RECTANGLE -> {
                val binding = ItemFanlogCalendarDayRectangleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FanLogCalendarDayRectangleViewHolder(binding, listener, filter)
            }
            TYPE_DAY_CIRCLE -> {
                val binding = ItemFanlogCalendarDayCircleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FanLogCalendarDayCircleViewHolder(binding, listener, filter)
            }
            else -> {
                val binding = ItemFanlogCalendarDayDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FanLogCalendarDayDefaultViewHolder(binding, listener, filter)
            }
        }
    }

    // 뷰 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder class; a holder of any other class is left unbound.
        when (holder) {
            is FanLogCalendarDayDefaultViewHolder -> {
                val item = list[position]
                // Only the default cell receives `isCalendarWrite`; the rectangle and circle
                // holders take one argument fewer.
                holder.onBind(item, holderParentPosition, position, holderIsSelf, holderFanLogSkinSourceData, holderWhere, isCalendarWrite)
            }
            is FanLogCalendarDayRectangleViewHolder -> {
                val item = list[position]
                holder.onBind(item, holderParentPosition, position, holderIsSelf, holderFanLogSkinSourceData, holderWhere)
            }
            is FanLogCalendarDayCircleViewHolder -> {
                val item = list[position]
                holder.onBind(item, holderParentPosition, position, holderIsSelf, holderFanLogSkinSourceData, holderWhere)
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
        // The result ignores position, so every cell in one adapter shares a single layout. For
        // example, template "circle" with `isCalendarWrite` false yields `TYPE_DAY_CIRCLE` for all
        // positions, and an unrecognized template falls back to the default layout.
        return if (isCalendarWrite) {
            TYPE_DAY_DEFAULT
        } else {
            when (holderFanLogSkinSourceData.template) {
                "rectangle" -> TYPE_DAY_RECTANGLE
                "circle" -> TYPE_DAY_CIRCLE
                else -> TYPE_DAY_DEFAULT
            }
        }
    }

    companion object {
        // 아이템 유형, 기본 달력
        const val TYPE_DAY_DEFAULT = 1
        // 아이템 유형, 네모 달력
        const val TYPE_DAY_RECTANGLE = 2
        // 아이템 유형, 동그라미 달력
        const val TYPE_DAY_CIRCLE = 3
    }

}

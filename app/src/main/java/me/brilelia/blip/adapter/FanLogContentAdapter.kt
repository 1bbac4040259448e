/*
 * Shows each `FanLogData` in `list` through an image holder, with all items sharing one `listener`
 * and one view type. `list` and `listener` are lateinit and must be set before the RecyclerView
 * requests a count or creates holders.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.FanLogContentImageViewHolder
import me.brilelia.blip.databinding.ItemFanlogContentImageBinding
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.model.FanLogData

class FanLogContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 리스트 아이템
    lateinit var list: ArrayList<FanLogData>
    // 리스너
    lateinit var listener: FanLogContentClickListener

    // 뷰홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFanlogContentImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FanLogContentImageViewHolder(binding, listener)
    }

    // 뷰 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanLogContentImageViewHolder -> {
                val item = list[position]
                // The holder gets only the item, not its position.
                holder.onBind(item)
            }

            else -> { /* nothing to do */ }
        }
    }

    // 아이템 카운트
    override fun getItemCount(): Int {
        return list.count()
    }

    // 아이템 유형
    override fun getItemViewType(position: Int): Int {
        // The type is constant, so `onCreateViewHolder` ignores `viewType` and always inflates the
        // image item.
        return TYPE_ITEM
    }

    companion object {
        // 아이템 유형, 개별 아이템
        const val TYPE_ITEM = 1
    }

}

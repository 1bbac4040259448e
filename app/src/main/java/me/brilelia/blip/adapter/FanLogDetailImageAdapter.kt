/*
 * Displays each `Media` in `list` as an image item and passes both the `Media` and its adapter
 * position to the holder. All holders share the one `listener`. `list` and `listener` are lateinit
 * and must be assigned before the first layout pass.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.FanLogDetailImageViewHolder
import me.brilelia.blip.databinding.ItemFanlogDetailImageBinding
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.model.Media

class FanLogDetailImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 리스트 아이템
    lateinit var list: ArrayList<Media>
    // 리스너
    lateinit var listener: FanLogDetailImageClickListener

    // 뷰홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFanlogDetailImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FanLogDetailImageViewHolder(binding, listener)
    }

    // 뷰 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanLogDetailImageViewHolder -> {
                val item = list[position]
                // The position equals the list index here, because no header cell is placed before
                // the items.
                holder.onBind(item, position)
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
        // There is a single view type, so `viewType` is not consulted when creating holders.
        return TYPE_IMAGE
    }

    companion object {
        // 아이템 유형, 개별 아이템
        const val TYPE_IMAGE = 1
    }

}

/*
 * Binds the comment sort control: it hides itself when there are no comments and shows a label
 * that depends on the filter's order. Taps on the order area go to the listener through
 * setOnBlockShortClick.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommentFilterBinding
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.model.CommentFilter
import me.brilelia.blip.util.setOnBlockShortClick

class CommentFilterViewHolder(private val binding: ItemCommentFilterBinding, private val listener: CommentFilterClickListener) : RecyclerView.ViewHolder(binding.root){
    init {
        binding.vOrder.setOnBlockShortClick {
            listener.commentFilterItemClick()
        }
    }

    fun onBind(item: CommentFilter, size: Int) {
        // INVISIBLE, not GONE, so the row keeps its height when size is 0 and the layout below
        // does not shift.
        binding.clMain.visibility = if(size == 0) View.INVISIBLE else View.VISIBLE
        // Only the exact value "popularity" shows the like-order label; any other order value
        // shows the latest-order label.
        binding.tvOrder.text = if(item.order == "popularity"){
            itemView.context.getString(R.string.str_radar_order_like)
        }else{
            itemView.context.getString(R.string.str_radar_order_latest)
        }
    }
}

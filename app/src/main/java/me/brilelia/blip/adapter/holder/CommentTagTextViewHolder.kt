/*
 * Shows one comment tag as a text row and reports taps to CommentTagClickListener by the position
 * of that row.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommentTagTextBinding
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.model.CommentTag

class CommentTagTextViewHolder(
    private val binding: ItemCommentTagTextBinding,
    val listener: CommentTagClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {
        binding.vMain.setOnClickListener { listener.commentTagItemClick(positionIdx) }
    }

    fun onBind(item: CommentTag, position: Int) {
        // The click handler set in init reads positionIdx, so each bind must store the position
        // here.
        positionIdx = position
        binding.tvText.text = item.tag
    }
}

/*
 * Binds one comment tag chip showing the tag text; a tap sends the last bound position to the
 * listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommentTagEmojiBinding
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.model.CommentTag

class CommentTagEmojiViewHolder(private val binding: ItemCommentTagEmojiBinding, val listener: CommentTagClickListener) : RecyclerView.ViewHolder(
    binding.root
){
    var positionIdx = 0

    init {
        // The lambda is created once, so it reads positionIdx at tap time to get the position of
        // the current bind.
        binding.vMain.setOnClickListener {
            listener.commentTagItemClick(positionIdx)
        }
    }

    fun onBind(item: CommentTag, position: Int) {
        positionIdx = position
        binding.tvText.text = item.tag
    }
}

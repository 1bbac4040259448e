/*
 * Shows a placeholder for an empty comment list and forwards taps on it to the listener. The text
 * depends on isFirst and a where code, with fandomName passed as the format argument of the chosen
 * string.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommentEmptyBinding
import me.brilelia.blip.listener.CommentClickListener

class CommentEmptyViewHolder(
    private val binding: ItemCommentEmptyBinding,
    val listener: CommentClickListener
) : RecyclerView.ViewHolder(binding.root){

    init {
        binding.clMain.setOnClickListener {
            listener.commentEmptyItemClick()
        }
    }

    /**
     * When isFirst is false, where is ignored and the general empty-comment string is used; when
     * it is true, 201 and 101 pick their own strings and any other code, including the default
     * 701, picks the third.
     */
    fun onBind(fandomName: String = "", where: Int = 701, isFirst: Boolean = false) {
        val stringRes =
            if(!isFirst){
                R.string.str_comment_empty
            } else {
                if(where == 201) {
                    R.string.topic_detail_first_placeholder
                }else if(where == 101) {
                    R.string.gallery_detail_first_placeholder
                } else {
                    R.string.fanglog_detail_first_placeholder
                }
            }
        // fandomName is a format argument; a string resource with no placeholder simply leaves it
        // unused.
        binding.tvTitle.text = binding.root.context.getString(stringRes,fandomName)
    }
}

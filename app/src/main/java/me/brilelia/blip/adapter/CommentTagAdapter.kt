/*
 * Shows a list of comment tags in a RecyclerView, picking an emoji row or a text row for each tag
 * from the tag's type field. Both row kinds share the one click listener. Every row binds to the
 * tag at its own position, with no header offset. The list and the listener are lateinit and must
 * be set before the view attaches.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CommentTagEmojiViewHolder
import me.brilelia.blip.adapter.holder.CommentTagTextViewHolder
import me.brilelia.blip.databinding.ItemCommentTagEmojiBinding
import me.brilelia.blip.databinding.ItemCommentTagTextBinding
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.model.CommentTag

class CommentTagAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        const val TYPE_EMOJI = 1
        const val TYPE_TEXT = TYPE_EMOJI + 1

    }

    lateinit var holderCommentTagList: ArrayList<CommentTag>
    lateinit var commentTagClickListener: CommentTagClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Only TYPE_TEXT gets the text layout; every other view type, TYPE_EMOJI included, falls
        // to the emoji holder.
        return if (viewType == TYPE_TEXT) {

            val binding = ItemCommentTagTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CommentTagTextViewHolder(binding, commentTagClickListener)

        } else {

            val binding = ItemCommentTagEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CommentTagEmojiViewHolder(binding, commentTagClickListener)

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Both holder kinds are bound the same way, with the tag and its position; a holder of any
        // other class is left unbound.
        if (holder is CommentTagTextViewHolder) {

            val commentTag = holderCommentTagList[position]
            holder.onBind(commentTag, position)

        } else if (holder is CommentTagEmojiViewHolder) {

            val commentTag = holderCommentTagList[position]
            holder.onBind(commentTag, position)

        }

    }

    override fun getItemViewType(position: Int): Int {

        // A tag whose type is 1 maps to TYPE_EMOJI; any other value, such as 0 or 2, is shown as
        // text.
        return if (holderCommentTagList[position].type == 1) TYPE_EMOJI else TYPE_TEXT

    }

    override fun getItemCount(): Int {
        // The row count equals the tag count, since this list has no header row.
        return holderCommentTagList.size
    }

}

/*
 * Shows comments in a RecyclerView, with one filter header row at position 0 followed by one row
 * per comment. Creation and binding read the lateinit list, filter, profile and listeners
 * directly, so the caller must set them before the view attaches. The unit id, profile and
 * bottom-comment flag apply to every comment row alike.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CommentFilterViewHolder
import me.brilelia.blip.adapter.holder.CommentViewHolder
import me.brilelia.blip.databinding.ItemCommentBinding
import me.brilelia.blip.databinding.ItemCommentFilterBinding
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.model.CommentFilter
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile

class CommentDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        const val TYPE_FILTER = 1
        const val TYPE_EMPTY = TYPE_FILTER + 1
        const val TYPE_COMMENT = TYPE_EMPTY + 1

    }

    /**
     * Every lateinit field here must be assigned before the adapter is attached, or the first
     * getItemCount or bind throws UninitializedPropertyAccessException.
     */
    lateinit var holderProfile: Profile
    var holderUnitId = 0;
    var holderIsBottomComment = false
    lateinit var commentFilterClickListener: CommentFilterClickListener
    lateinit var commentClickListener: CommentClickListener

    lateinit var holderCommentFilterData: CommentFilter

    lateinit var holderCommentList: ArrayList<Comments>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_FILTER) {

            val binding = ItemCommentFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CommentFilterViewHolder(binding, commentFilterClickListener)

        } else {

            val binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CommentViewHolder(binding, commentClickListener)

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CommentFilterViewHolder) {

            // The header receives the full comment count, for example 3 when three comments follow
            // it.
            holder.onBind(holderCommentFilterData, holderCommentList.size)

        } else if (holder is CommentViewHolder) {

            // Position 0 is the filter header, so comments start at index position - 1
            val comment = holderCommentList[position - 1]
            // The adapter position, not the list index, is passed on, so the first comment is
            // bound with position 1.
            holder.onBind(comment, position, holderProfile, holderUnitId, holderIsBottomComment)

        }
    }

    override fun getItemCount(): Int {
        // An empty list yields 0 rows, so the filter header is hidden too; three comments give 4
        // rows, header included.
        return if (holderCommentList.size == 0) 0 else (holderCommentList.size + 1)
    }

    override fun getItemViewType(position: Int): Int {

        // Only these two types are returned, so the else branch in onCreateViewHolder builds every
        // non-header row.
        return if (position == 0) TYPE_FILTER else TYPE_COMMENT

    }
}

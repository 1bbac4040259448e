/*
 * Lists comments, or a single empty-state row when there are none. When the list is empty,
 * getItemCount returns 1 and getItemViewType returns TYPE_EMPTY, so one CommentEmptyViewHolder is
 * built and bound with the fandom name, where and isFirstWrite. Otherwise each position gets a
 * CommentViewHolder bound with its comment plus the shared holderProfile, holderUnitId and
 * holderIsBottomComment. These fields are read at bind time, so they should be set before rows are
 * bound.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CommentEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommentViewHolder
import me.brilelia.blip.databinding.ItemCommentBinding
import me.brilelia.blip.databinding.ItemCommentEmptyBinding
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.view.base.BaseApplication

class CommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var where = 701

    lateinit var list: ArrayList<Comments> // 리스트
    lateinit var holderProfile: Profile // 프로필 정보
    var holderUnitId = 0 // 유닛 아이디
    var isFirstWrite = false // 첫 댓글 쓰기 여부
    var holderIsBottomComment = false // 하단 댓글 여부

    lateinit var listener: CommentClickListener

    /**
     * Evaluated once, on the first bind of the empty row, and kept afterwards. It falls back to an
     * empty string when there is no current unit data or its fandomName is null.
     */
    private val fandomName by lazy {
        BaseApplication.getCurrentUnitData()?.fandomName ?: ""
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_EMPTY -> {
                val binding = ItemCommentEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentEmptyViewHolder(binding, listener)
            }

            else -> {
                val binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentViewHolder(binding, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentEmptyViewHolder -> {
                holder.onBind(fandomName, where, isFirstWrite)
            }

            is CommentViewHolder -> {
                val comments = list[position]
                holder.onBind(comments, position, holderProfile, holderUnitId, holderIsBottomComment)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            list.size == 0 -> TYPE_EMPTY
            else -> TYPE_COMMENT
        }
    }

    override fun getItemCount(): Int {
        return when {
            list.isEmpty() -> {
                // Here list.size is 0, so this yields 1: the single empty-state row.
                list.size + 1
            }
            else -> list.size
        }
    }

    companion object {
        const val TYPE_EMPTY = 0x0
        const val TYPE_COMMENT = 0x1
    }
}

/*
 * Shows a preview of comments on a content detail page. A nested RecyclerView backed by
 * CommentAdapter lists the comments, a plural string shows the total count, and a more row passes
 * taps to the listener. The adapter keeps a reference to this holder's rvList. onBind refreshes
 * that same list instance in place, so replacing rvList with a new list would leave the adapter
 * reading the old one. onCommentVisible and onCommentTotalCount read the lateinit dataList and
 * dataCount, so onBind must run first.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.databinding.ItemContentDetailCommentBinding
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockClick

class ContentDetailCommentViewHolder(
    private val binding: ItemContentDetailCommentBinding,
    private val commentClickListener: CommentClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx : Int = 0

    private val commentLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }


    var isRefresh = true

    private val rvList by lazy {
        arrayListOf<Comments>()
    }

    /**
     * Starts at 222 dp converted to pixels, but each onBind overwrites height with the caller's
     * value.
     */
    private val customViewHeight : CustomViewHeight by lazy {
        CustomViewHeight(dp2px(222f, itemView.context).toInt())
    }

    /**
     * Built when the holder is constructed; touching rvList here starts its lazy list, and the
     * adapter shares that same list object.
     */
    var commentAdapter: CommentAdapter = CommentAdapter().apply {
        where = 101
        this.list = rvList
        listener = commentClickListener
    }


    lateinit var dataList : ArrayList<Comments>
    lateinit var dataCount : CommentTotalCount

    init {

        binding.rvComment.adapter = commentAdapter
        binding.rvComment.layoutManager = commentLayoutManager
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        binding.rvComment.itemAnimator = null

        binding.clCommentMore.setOnBlockClick {
            commentClickListener.commentItemMoreClick()
        }


    }


    fun onBind(commentList: ArrayList<Comments>,profile: Profile, commentTotalCount: CommentTotalCount, holderCustomViewHeight: CustomViewHeight, unitId: Int, isFirstWrite: Boolean = false) {
        positionIdx = 0
        this.dataList = commentList
        this.dataCount = commentTotalCount
        customViewHeight.height = holderCustomViewHeight.height

        // A color is applied only when the value is greater than 0. Otherwise the view keeps
        // whatever background it already had, which may come from an earlier item on a recycled
        // holder.
        if(commentTotalCount.backgroundColor > 0) {
            binding.clMain.setBackgroundColorId(commentTotalCount.backgroundColor)
        }

        rvList.clear()
        rvList.addAll(commentList)
        commentAdapter.isFirstWrite = isFirstWrite
        commentAdapter.holderProfile = profile
        commentAdapter.holderUnitId = unitId
        commentAdapter.notifyDataSetChanged()

        onCommentVisible()
        onCommentTotalCount()


    }


    fun onCommentVisible() {
        // An empty list hides the more row; one or more comments show it.
        if(dataList.size > 0) {
            binding.clCommentMore.visibility = View.VISIBLE
        }else {
            binding.clCommentMore.visibility = View.GONE
        }
    }

    fun onCommentTotalCount() {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, in English a count of 1 picks the "one" form and 5 picks "other".
        binding.tvTotal.text = itemView.context.resources.getQuantityString(R.plurals.str_comment_reply_total,dataCount.count,dataCount.count)
    }


}

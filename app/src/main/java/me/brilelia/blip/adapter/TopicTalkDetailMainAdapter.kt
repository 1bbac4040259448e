/*
 * Lays out a talk topic's detail screen as a fixed sequence of rows: the header at position 0, the
 * body at 1 and a comments section at 2. A hot-content row is added at 3 only when there is
 * related content. All row data comes from the holder-prefixed lateinit fields, and the four
 * listener fields supply the callbacks. All of these must be set before the RecyclerView creates
 * or counts rows. When the comments row is bound its holder is kept, so the onNotify methods can
 * later refresh the comments in place without rebinding the whole list.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ContentDetailCommentViewHolder
import me.brilelia.blip.adapter.holder.HotContentViewHolder
import me.brilelia.blip.adapter.holder.TopicTalkDetailBodyViewHolder
import me.brilelia.blip.adapter.holder.TopicTalkDetailHeaderViewHolder
import me.brilelia.blip.databinding.ItemContentDetailCommentBinding
import me.brilelia.blip.databinding.ItemHotContentBinding
import me.brilelia.blip.databinding.ItemTopicDetailHeaderBinding
import me.brilelia.blip.databinding.ItemTopicTalkDetailBodyBinding
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalk

class TopicTalkDetailMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The header and body both read holderData. The comment row takes the list, profile, total
     * count, height and unit id together.
     */
    lateinit var holderCommentList: ArrayList<Comments>
    lateinit var holderCommentTotalCount: CommentTotalCount
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderCustomViewHeight: CustomViewHeight
    lateinit var holderData: TopicTalk
    var holderDataType: Int = 21
    lateinit var holderHotContentData: HotContentData
    lateinit var holderProfile: Profile
    var holderUnitId: Int = 0
    /**
     * Translation used only by the hot-content row. The body uses holderContentTranslate instead.
     */
    lateinit var holderContentTranslateHot: ContentTranslate

    lateinit var commentClickListener: CommentClickListener
    lateinit var contentHeaderClickListener: ContentHeaderClickListener
    lateinit var hotContentClickListener: HotContentClickListener
    lateinit var topicTalkDetailClickListener: TopicTalkDetailClickListener

    /**
     * Set on the first bind of the comments row and replaced by each later bind. It stays null
     * until then, so the notify methods do nothing before that.
     */
    private var contentDetailCommentViewHolder: ContentDetailCommentViewHolder? = null

    companion object {
        const val TYPE_HEADER: Int = 1
        const val TYPE_BODY: Int = 2
        const val TYPE_COMMENT: Int = 3
        const val TYPE_HOT_CONTENT: Int = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> TopicTalkDetailHeaderViewHolder(ItemTopicDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false), contentHeaderClickListener)
            TYPE_BODY -> TopicTalkDetailBodyViewHolder(ItemTopicTalkDetailBodyBinding.inflate(LayoutInflater.from(parent.context), parent, false), topicTalkDetailClickListener)
            TYPE_COMMENT -> ContentDetailCommentViewHolder(ItemContentDetailCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false), commentClickListener)
            else -> HotContentViewHolder(ItemHotContentBinding.inflate(LayoutInflater.from(parent.context), parent, false), hotContentClickListener)
        }
    }

    /**
     * The hot-content holder receives the adapter position, which is always 3 whenever that row
     * exists.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TopicTalkDetailHeaderViewHolder) {
            holder.onBind(holderData)
        } else if (holder is TopicTalkDetailBodyViewHolder) {
            holder.onBind(holderData, holderContentTranslate)
        } else if (holder is ContentDetailCommentViewHolder) {
            holder.onBind(holderCommentList, holderProfile, holderCommentTotalCount, holderCustomViewHeight, holderUnitId)
            this.contentDetailCommentViewHolder = holder
        } else if (holder is HotContentViewHolder) {
            holder.onBind(holderHotContentData, position, holderContentTranslateHot)
        }
    }

    // Header, body and comments always; the hot content row only when there is content.
    override fun getItemCount(): Int {
        // Reads holderHotContentData, so that field must be assigned before the first layout pass.
        // For example, an empty contentList gives 3 rows and five items give 4.
        var count = 3
        if (holderHotContentData.contentList.size > 0) count = 4
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Types depend only on position and match the fixed order counted by getItemCount. Every
        // position past 2 is the hot-content row.
        return when (position) {
            0 -> TYPE_HEADER
            1 -> TYPE_BODY
            2 -> TYPE_COMMENT
            else -> TYPE_HOT_CONTENT
        }
    }

    /**
     * Refreshes one item of the comment list nested inside the cached comments holder. The
     * position is an index in that inner list, not in this adapter.
     */
    fun onNotifyCommentItemChange(position: Int) {
        if (contentDetailCommentViewHolder != null) {
            contentDetailCommentViewHolder?.commentAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Delegates to the cached comments holder so only that row updates. Nothing happens if the
     * comments row has not been bound yet.
     */
    fun onNotifyCommentItemCommentVisible() {
        if (contentDetailCommentViewHolder != null) {
            contentDetailCommentViewHolder?.onCommentVisible()
        }
    }

    /**
     * Asks the cached comments holder to redraw its total count without rebinding the row.
     */
    fun onNotifyCommentItemCommentTotalCount() {
        if (contentDetailCommentViewHolder != null) {
            contentDetailCommentViewHolder?.onCommentTotalCount()
        }
    }
}

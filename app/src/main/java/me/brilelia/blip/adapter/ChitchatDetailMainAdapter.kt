/*
 * Lays out a detail screen as a fixed sequence of rows: header, body, comment section, and a hot
 * content row only when hot content exists. All row data and listeners come from lateinit
 * properties that callers must assign before the list is counted, created or bound. getItemCount
 * reads the hot content data, so that property is needed as soon as the RecyclerView queries the
 * adapter. The last bound comment holder is kept so the notify methods can refresh the comment
 * section or its nested adapter without rebinding the whole row.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import me.brilelia.blip.adapter.holder.ChitchatDetailBodyViewHolder
import me.brilelia.blip.adapter.holder.ChitchatDetailHeaderViewHolder
import me.brilelia.blip.adapter.holder.ContentDetailCommentViewHolder
import me.brilelia.blip.adapter.holder.HotContentViewHolder
import me.brilelia.blip.databinding.ItemChitchatDetailBodyBinding
import me.brilelia.blip.databinding.ItemChitchatDetailHeaderBinding
import me.brilelia.blip.databinding.ItemContentDetailCommentBinding
import me.brilelia.blip.databinding.ItemHotContentBinding
import me.brilelia.blip.listener.ChitchatDetailClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.Profile

class ChitchatDetailMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_BODY = 2
        const val TYPE_COMMENT = 3
        const val TYPE_HOT_CONTENT = 4
    }

    /**
     * Null until the comment row is first bound; until then the three notify methods do nothing.
     */
    private var contentDetailCommentViewHolder: ContentDetailCommentViewHolder? = null
    /**
     * Reading any of these lateinit properties before assignment throws
     * UninitializedPropertyAccessException, so the header and body rows both need holderData set
     * first.
     */
    lateinit var holderData: ChitchatData
    lateinit var holderHotContentData: HotContentData
    lateinit var holderProfile: Profile
    lateinit var holderCommentList: ArrayList<Comments>
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderContentTranslateHot: ContentTranslate

    lateinit var holderCommentTotalCount: CommentTotalCount
    /**
     * Passed unchanged to the comment holder; zero until a caller assigns it.
     */
    var holderUnitId: Int = 0
    lateinit var holderCustomViewHeight: CustomViewHeight

    /**
     * Read in onCreateViewHolder, so each listener must be assigned before the first row is
     * created.
     */
    lateinit var contentHeaderClickListener: ContentHeaderClickListener
    lateinit var chitchatDetailClickListener: ChitchatDetailClickListener
    lateinit var commentClickListener: CommentClickListener
    lateinit var hotContentClickListener: HotContentClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            // Any other type, including TYPE_HOT_CONTENT, gets the hot content holder.
            TYPE_HEADER -> {
                val binding = ItemChitchatDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ChitchatDetailHeaderViewHolder(binding, contentHeaderClickListener)
            }
            TYPE_BODY -> {
                val binding = ItemChitchatDetailBodyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ChitchatDetailBodyViewHolder(binding, chitchatDetailClickListener)
            }
            TYPE_COMMENT -> {
                val binding = ItemContentDetailCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ContentDetailCommentViewHolder(binding, commentClickListener)
            }
            else -> {
                val binding = ItemHotContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HotContentViewHolder(binding, hotContentClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChitchatDetailHeaderViewHolder -> holder.onBind(holderData, position)
            is ChitchatDetailBodyViewHolder -> holder.onBind(holderData, holderContentTranslate)
            is ContentDetailCommentViewHolder -> {
                holder.onBind(holderCommentList, holderProfile, holderCommentTotalCount, holderCustomViewHeight, holderUnitId)
                // Remembers the holder so later notify calls reach the comment section that is
                // currently bound.
                contentDetailCommentViewHolder = holder
            }
            is HotContentViewHolder -> holder.onBind(holderHotContentData, position, holderContentTranslateHot)
        }
    }

    override fun getItemCount(): Int {
        // Only whether the list is empty matters: an empty contentList gives 3 rows, and any
        // non-empty list gives 4, with hot content at position 3.
        val hotcontentList = holderHotContentData.contentList.size > 0

        return 3 + (if (hotcontentList) 1 else 0)
    }

    /**
     * The position indexes the comment holder's nested adapter, not a row of this adapter.
     */
    fun onNotifyCommentItemChange(position: Int) {
        contentDetailCommentViewHolder?.let { holder ->
            holder.commentAdapter.notifyItemChanged(position)
        }
    }

    fun onNotifyCommentItemCommentVisible() {
        contentDetailCommentViewHolder?.let { holder ->
            holder.onCommentVisible()
        }
    }

    fun onNotifyCommentItemCommentTotalCount() {
        contentDetailCommentViewHolder?.let { holder ->
            holder.onCommentTotalCount()
        }
    }

    /**
     * Matches getItemCount: positions 0 to 2 are fixed, and position 3 exists only when hot
     * content is present.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            1 -> TYPE_BODY
            2 -> TYPE_COMMENT
            else -> TYPE_HOT_CONTENT
        }
    }
}

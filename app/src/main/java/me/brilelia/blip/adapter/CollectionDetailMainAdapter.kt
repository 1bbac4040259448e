/*
 * Lays out a collection detail screen as one scrolling list: a cover row at position 0, one row
 * per Media in holderCollectionDetailList shown by an image or video holder, one comment row, and
 * a hot-content row only when holderHotContentData.contentList is non-empty. getItemCount and
 * getItemViewType read holderCollectionDetailList and holderHotContentData, and binding reads the
 * other data properties. All of these, and the four listeners, are lateinit, so they must be
 * assigned before the RecyclerView first queries the adapter. onBindViewHolder keeps the comment
 * holder it last bound, and the onNotify methods forward refresh requests to it.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.CollectionDetailCoverViewHolder
import me.brilelia.blip.adapter.holder.CollectionDetailImageViewHolder
import me.brilelia.blip.adapter.holder.CollectionDetailVideoViewHolder
import me.brilelia.blip.adapter.holder.ContentDetailCommentViewHolder
import me.brilelia.blip.adapter.holder.HotContentViewHolder
import me.brilelia.blip.databinding.ItemCollectionDetailCoverBinding
import me.brilelia.blip.databinding.ItemCollectionDetailImageBinding
import me.brilelia.blip.databinding.ItemCollectionDetailVideoBinding
import me.brilelia.blip.databinding.ItemContentDetailCommentBinding
import me.brilelia.blip.databinding.ItemHotContentBinding
import me.brilelia.blip.listener.CollectionDetailClickListener
import me.brilelia.blip.listener.CollectionHeaderClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CommentTotalCount
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.CustomViewHeight
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile

class CollectionDetailMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_HOT_CONTENT is never compared explicitly because it is the fallback branch there.
     */
    companion object {
        const val TYPE_COVER = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 3
        const val TYPE_COMMENT = 4
        const val TYPE_HOT_CONTENT = 5
    }

    lateinit var holderType: String
    /**
     * Row data set by the caller: holderCollectionsData feeds only the cover,
     * holderCollectionDetailList the media rows and the positions of everything after them, and
     * the comment fields are passed together to the comment holder on each bind.
     */
    lateinit var holderCollectionsData: CollectionsData
    lateinit var holderCollectionDetailList: ArrayList<Media>
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderCommentList: ArrayList<Comments>
    lateinit var holderProfile: Profile
    lateinit var holderCommentTotalCount: CommentTotalCount
    lateinit var holderCustomViewHeight: CustomViewHeight
    lateinit var holderHotContentData: HotContentData
    var holderUntId: Int = 0
    var isFirstWrite: Boolean = false
    /**
     * Translation passed only to the hot-content row, whereas holderContentTranslate goes to the
     * cover and media rows.
     */
    lateinit var holderContentTranslateHot: ContentTranslate

    /**
     * Each listener is handed to a holder when that holder is created, so it must be set before
     * the first onCreateViewHolder; replacing it later reaches only holders created afterwards.
     */
    lateinit var collectionHeaderClickListener: CollectionHeaderClickListener
    lateinit var collectionDetailClickListener: CollectionDetailClickListener
    lateinit var commentClickListener: CommentClickListener
    lateinit var hotContentClickListener: HotContentClickListener

    /**
     * Null until a comment row has been bound, and while null the onNotify methods do nothing;
     * once set it keeps pointing at the latest bound comment holder even after that row scrolls
     * away.
     */
    private var contentDetailCommentViewHolder: ContentDetailCommentViewHolder? = null

    /**
     * Inflates the layout for the row kind with attachToParent false, since RecyclerView adds the
     * view itself; any viewType other than 1 to 4 falls through to the hot-content holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COVER -> {
                val binding = ItemCollectionDetailCoverBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                CollectionDetailCoverViewHolder(binding, collectionHeaderClickListener)
            }
            TYPE_IMAGE -> {
                val binding = ItemCollectionDetailImageBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                CollectionDetailImageViewHolder(binding, collectionDetailClickListener)
            }
            TYPE_VIDEO -> {
                val binding = ItemCollectionDetailVideoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                CollectionDetailVideoViewHolder(binding, collectionDetailClickListener)
            }
            TYPE_COMMENT -> {
                val binding = ItemContentDetailCommentBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                ContentDetailCommentViewHolder(binding, commentClickListener)
            }
            else -> {
                // TYPE_HOT_CONTENT
                val binding = ItemHotContentBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                HotContentViewHolder(binding, hotContentClickListener)
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the view type. Media rows subtract one from
     * position to skip the cover, so the row at position 3 binds holderCollectionDetailList[2] and
     * reports index 2 together with the list size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollectionDetailCoverViewHolder) {
            holder.onBind(holderCollectionsData, position, holderContentTranslate)
        } else if (holder is CollectionDetailImageViewHolder) {
            holder.onBind(holderCollectionDetailList[position - 1], position - 1, holderCollectionDetailList.size, holderContentTranslate)
        } else if (holder is CollectionDetailVideoViewHolder) {
            holder.onBind(holderCollectionDetailList[position - 1], position - 1, holderCollectionDetailList.size, holderContentTranslate)
        } else if (holder is ContentDetailCommentViewHolder) {
            holder.onBind(holderCommentList, holderProfile, holderCommentTotalCount, holderCustomViewHeight, holderUntId, isFirstWrite)
            // Remembered so the onNotify methods can reach the comment row without rebinding the
            // whole adapter.
            contentDetailCommentViewHolder = holder
        } else if (holder is HotContentViewHolder) {
            holder.onBind(holderHotContentData, position, holderContentTranslateHot, "collection")
        }
    }

    /**
     * Maps positions in the order cover, media, comment, hot content. Example with 3 media items:
     * 0 is the cover, 1 to 3 read mediaType of items 0 to 2, 4 is the comment row because position
     * - 1 equals the list size, and 5 is hot content.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // FirstItem
            (position == 0) -> TYPE_COVER
            /* Image or video */
            (position - 1) < holderCollectionDetailList.size -> {
                val index = (position - 1)
                val type = holderCollectionDetailList[index].mediaType
                // Only the exact code "I" gives an image row; any other mediaType is shown with
                // the video holder.
                if (type == "I") {
                    TYPE_IMAGE
                } else {
                    TYPE_VIDEO
                }
            }
            /* Comment */
            (position - 1) == holderCollectionDetailList.size -> TYPE_COMMENT
            /* Hot content */
            else -> TYPE_HOT_CONTENT
        }
    }

    /**
     * The comment row is always counted, even when holderCommentList is empty, while hot content
     * adds a row only for a non-empty contentList; 3 media items plus some hot content give 1 + 3
     * + 1 + 1 = 6.
     */
    override fun getItemCount(): Int {
        return /* CollectionDetailCover */1 +
                /* holderCollectionDetailList Video, image */holderCollectionDetailList.size +
                /* Add comment */1 +
                if (holderHotContentData.contentList.size > 0)
                    /* HotContent */1
                else
                    0
    }

    /**
     * position is an index inside the comment holder's own nested adapter, not in this adapter;
     * the call is skipped if either the holder or its commentAdapter is null.
     */
    fun onNotifyCommentItemChange(position: Int) {
        contentDetailCommentViewHolder?.commentAdapter?.notifyItemChanged(position)
    }

    /**
     * This and onNotifyCommentItemCommentTotalCount only forward to the remembered comment holder
     * so it can refresh itself in place.
     */
    fun onNotifyCommentItemCommentVisible() {
        contentDetailCommentViewHolder?.onCommentVisible()
    }

    fun onNotifyCommentItemCommentTotalCount() {
        contentDetailCommentViewHolder?.onCommentTotalCount()
    }

}

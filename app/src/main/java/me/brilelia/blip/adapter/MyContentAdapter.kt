/*
 * Displays a mixed list of archived content in a RecyclerView, with one row per ArchiveData entry.
 * getItemViewType reads each entry's archive type and, for topics, radars and trivia, also
 * inspects the payload to choose one of nine view-type codes. onCreateViewHolder turns that code
 * into the matching inflated binding and holder. onBindViewHolder picks its branch by holder
 * class, casts the payload and calls onBind with the tag "content". Both list and listener are
 * lateinit, so they must be assigned before the RecyclerView first asks for a count or a holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.MyArchiveChitchatViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveCollectionImageViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveRadarImageViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveRadarTextViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTopicAOrBViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTopicPollViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTopicTalkViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTriviaQuotationViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTriviaTmiViewHolder
import me.brilelia.blip.databinding.ItemMyArchiveChitchatBinding
import me.brilelia.blip.databinding.ItemMyArchiveCollectionImageBinding
import me.brilelia.blip.databinding.ItemMyArchiveRadarImageBinding
import me.brilelia.blip.databinding.ItemMyArchiveRadarTextBinding
import me.brilelia.blip.databinding.ItemMyArchiveTopicAorbBinding
import me.brilelia.blip.databinding.ItemMyArchiveTopicPollBinding
import me.brilelia.blip.databinding.ItemMyArchiveTopicTalkBinding
import me.brilelia.blip.databinding.ItemMyArchiveTriviaQuotationBinding
import me.brilelia.blip.databinding.ItemMyArchiveTriviaTmiBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.constants.ContentConstants

class MyContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; each must stay distinct,
     * because the code is the only link between the row's payload and the holder built for it.
     */
    companion object {
        const val TYPE_ARCHIVE_COLLECTION_IMAGE = 1
        const val TYPE_ARCHIVE_TOPIC_AORB = 2
        const val TYPE_ARCHIVE_TOPIC_POLL = 3
        const val TYPE_ARCHIVE_TOPIC_TALK = 4
        const val TYPE_ARCHIVE_CHITCHAT = 5
        const val TYPE_ARCHIVE_RADAR_IMAGE = 6
        const val TYPE_ARCHIVE_RADAR_TEXT = 7
        const val TYPE_ARCHIVE_TRIVIA_QUOTATION = 8
        const val TYPE_ARCHIVE_TRIVIA_TMI = 9
    }

    /**
     * Rows in display order; each entry's type decides which payload class its item is cast to, so
     * type and item must agree.
     */
    lateinit var list: ArrayList<ArchiveData>
    /**
     * Handed to every holder when it is created, so one listener serves all rows and all row
     * kinds.
     */
    lateinit var listener: MyArchiveClickListener

    /**
     * Each branch inflates against parent without attaching it (false), leaving RecyclerView to
     * add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(viewType) {
            TYPE_ARCHIVE_COLLECTION_IMAGE -> {
                val binding: ItemMyArchiveCollectionImageBinding = ItemMyArchiveCollectionImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveCollectionImageViewHolder(binding, listener)
            }
            TYPE_ARCHIVE_TOPIC_AORB -> {
                val binding: ItemMyArchiveTopicAorbBinding = ItemMyArchiveTopicAorbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveTopicAOrBViewHolder(binding, listener)
            }
            TYPE_ARCHIVE_TOPIC_POLL -> {
                val binding: ItemMyArchiveTopicPollBinding = ItemMyArchiveTopicPollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveTopicPollViewHolder(binding, listener)
            }
            TYPE_ARCHIVE_TOPIC_TALK -> {
                val binding: ItemMyArchiveTopicTalkBinding = ItemMyArchiveTopicTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveTopicTalkViewHolder(binding, listener)
            }
            TYPE_ARCHIVE_CHITCHAT -> {
                val binding: ItemMyArchiveChitchatBinding = ItemMyArchiveChitchatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveChitchatViewHolder(binding, listener)
            }
            TYPE_ARCHIVE_RADAR_IMAGE -> {
                val binding: ItemMyArchiveRadarImageBinding = ItemMyArchiveRadarImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveRadarImageViewHolder(binding, listener)
            }
            TYPE_ARCHIVE_RADAR_TEXT -> {
                val binding: ItemMyArchiveRadarTextBinding = ItemMyArchiveRadarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveRadarTextViewHolder(binding, listener)
            }
            TYPE_ARCHIVE_TRIVIA_QUOTATION -> {
                val binding: ItemMyArchiveTriviaQuotationBinding = ItemMyArchiveTriviaQuotationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveTriviaQuotationViewHolder(binding, listener)
            }
            else -> {
                // Reached for code 9 and also for any code not matched above, so an unknown code
                // still yields a TMI trivia holder.
                val binding: ItemMyArchiveTriviaTmiBinding = ItemMyArchiveTriviaTmiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyArchiveTriviaTmiViewHolder(binding, listener)
            }
        }

    /**
     * An empty list yields no rows, and nothing is bound.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Dispatches on the holder's class rather than on the view type, relying on getItemViewType
     * having already paired the holder with the right payload; every branch passes the tag
     * "content" to onBind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyArchiveCollectionImageViewHolder -> {
                val item: CollectionsData = (list[position].item as CollectionsData)
                holder.onBind(item, "content")
            }
            is MyArchiveTopicAOrBViewHolder -> {
                // Topic holders re-read the payload's subtype and bind only when it matches their
                // own kind.
                val data: TopicsData = list[position].item as TopicsData
                if (data.type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB) {
                    val item: TopicAOrB = data.item as TopicAOrB
                    holder.onBind(item, "content")
                }
            }
            is MyArchiveTopicPollViewHolder -> {
                val data: TopicsData = list[position].item as TopicsData
                if (data.type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL) {
                    val item:TopicPoll = data.item as TopicPoll
                    holder.onBind(item, "content")
                }
            }
            is MyArchiveTopicTalkViewHolder -> {
                val data: TopicsData = list[position].item as TopicsData
                if (data.type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK) {
                    val item:TopicTalk = data.item as TopicTalk
                    holder.onBind(item, "content")
                }
            }
            is MyArchiveRadarImageViewHolder -> {
                // Radar image and text rows receive the same RadarsData; the split between them
                // was decided in getItemViewType by whether medias is empty.
                val item:RadarsData = list[position].item as RadarsData
                holder.onBind(item, "content")
            }
            is MyArchiveRadarTextViewHolder -> {
                val item:RadarsData = list[position].item as RadarsData
                holder.onBind(item, "content")
            }
            is MyArchiveChitchatViewHolder -> {
                val item: ChitchatData = list[position].item as ChitchatData
                holder.onBind(item, "content")
            }
            is MyArchiveTriviaQuotationViewHolder -> {
                // Both trivia holders take the whole TriviaData; category only decided which
                // layout was inflated.
                val item: TriviaData = list[position].item as TriviaData
                holder.onBind(item, "content")
            }
            is MyArchiveTriviaTmiViewHolder -> {
                val item: TriviaData = list[position].item as TriviaData
                holder.onBind(item, "content")
            }
        }
    }

    // Maps the archive type (and the item's own type or content) to a view type.
    override fun getItemViewType(position: Int): Int = when(list[position].type) {
        // Collection entries have a single layout, code 1, whatever the payload holds.
        ContentConstants.CONTENT_TYPE_COLLECTION -> TYPE_ARCHIVE_COLLECTION_IMAGE
        // Topics branch on the payload's own subtype: AORB gives 2, POLL gives 3, and every other
        // subtype, not only TALK, gives 4.
        ContentConstants.CONTENT_TYPE_TOPIC -> {
            when ((list[position].item as TopicsData).type) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> TYPE_ARCHIVE_TOPIC_AORB
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> TYPE_ARCHIVE_TOPIC_POLL
                else -> TYPE_ARCHIVE_TOPIC_TALK
            }
        }
        // A radar with an empty medias list gives 7, the text layout, while one with at least one
        // media gives 6, the image layout.
        ContentConstants.CONTENT_TYPE_RADAR -> {
            if (((list[position].item) as RadarsData).medias.isEmpty()) TYPE_ARCHIVE_RADAR_TEXT
            else TYPE_ARCHIVE_RADAR_IMAGE
        }
        // Chitchat maps straight to 5; the else below treats every remaining archive type as
        // TriviaData, giving 8 when category equals "quotation" exactly and 9 for any other
        // category.
        ContentConstants.CONTENT_TYPE_CHITCHAT -> TYPE_ARCHIVE_CHITCHAT
        else -> if (((list[position].item) as TriviaData).category == "quotation") TYPE_ARCHIVE_TRIVIA_QUOTATION else TYPE_ARCHIVE_TRIVIA_TMI
    }
}

/*
 * Shows a mixed feed of archive entries, choosing one of seven row layouts per entry from its
 * archive type, its topic sub type or whether a radar has media. getItemViewType picks the view
 * type id, onCreateViewHolder turns that id into a holder built on an inflated binding plus the
 * shared click listener, and onBindViewHolder casts the entry's item to the model that holder
 * expects. Every holder also receives the same ContentTranslate. The lateinit fields must be
 * assigned before the RecyclerView first asks for a count or a view.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.HotContentCollectionImageViewHolder
import me.brilelia.blip.adapter.holder.HotContentFanLogImageViewHolder
import me.brilelia.blip.adapter.holder.HotContentRadarImageViewHolder
import me.brilelia.blip.adapter.holder.HotContentRadarTextViewHolder
import me.brilelia.blip.adapter.holder.HotContentTopicAOrBViewHolder
import me.brilelia.blip.adapter.holder.HotContentTopicPollViewHolder
import me.brilelia.blip.adapter.holder.HotContentTopicTalkViewHolder
import me.brilelia.blip.databinding.ItemHotContentCollectionImageBinding
import me.brilelia.blip.databinding.ItemHotContentRadarImageBinding
import me.brilelia.blip.databinding.ItemHotContentRadarTextBinding
import me.brilelia.blip.databinding.ItemHotContentTopicAorbBinding
import me.brilelia.blip.databinding.ItemHotContentTopicPollBinding
import me.brilelia.blip.databinding.ItemHotContentTopicTalkBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.util.constants.ContentConstants

/**
 * Reading list, holderContentTranslate or listener before assigning them throws
 * UninitializedPropertyAccessException, so all three must be set before the adapter is attached.
 */
class HotContentAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry's item must be the model class its type implies (CollectionsData, TopicsData,
     * FanLogData or RadarsData), because both getItemViewType and onBindViewHolder cast it with as
     * and throw ClassCastException on a mismatch.
     */
    lateinit var list: ArrayList<ArchiveData>
    /**
     * Passed unchanged into every holder's onBind, whatever the row type.
     */
    lateinit var holderContentTranslate: ContentTranslate
    var parentPosition: Int = 0
    /**
     * Captured by each holder when it is created, so replacing it later does not reach holders
     * that already exist.
     */
    lateinit var listener: HotContentClickListener

    /**
     * View type ids used only inside this adapter: getItemViewType returns them and
     * onCreateViewHolder switches on them, so each must stay distinct.
     */
    companion object {
        const val TYPE_COLLECTION_IMAGE = 1
        const val TYPE_TOPIC_AORB = 2
        const val TYPE_TOPIC_POLL = 3
        const val TYPE_TOPIC_TALK = 4
        const val TYPE_RADAR_IMAGE = 5
        const val TYPE_RADAR_TEXT = 6
        const val TYPE_FANLOG_IMAGE = 7
    }
    /**
     * Inflates with attachToParent false because the RecyclerView attaches the item view itself;
     * any id not listed falls back to the radar text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_COLLECTION_IMAGE -> HotContentCollectionImageViewHolder(
                ItemHotContentCollectionImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ,listener)

            TYPE_TOPIC_AORB -> HotContentTopicAOrBViewHolder(
                ItemHotContentTopicAorbBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ,listener)

            TYPE_TOPIC_POLL -> HotContentTopicPollViewHolder(
                ItemHotContentTopicPollBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ,listener)

            TYPE_TOPIC_TALK -> HotContentTopicTalkViewHolder(
                ItemHotContentTopicTalkBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ,listener)

            TYPE_RADAR_IMAGE -> HotContentRadarImageViewHolder(
                ItemHotContentRadarImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ,listener)

            TYPE_RADAR_TEXT -> HotContentRadarTextViewHolder(
                ItemHotContentRadarTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ,listener)

            TYPE_FANLOG_IMAGE -> HotContentFanLogImageViewHolder(
                ItemHotContentCollectionImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                ,listener)
            else -> HotContentRadarTextViewHolder(
                ItemHotContentRadarTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ,listener)
        }
    }

    /**
     * Dispatches on the holder's runtime class; topic holders get the inner item of TopicsData
     * cast to their own sub model, and a holder matching no branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HotContentCollectionImageViewHolder) holder.onBind(list[position].item as CollectionsData, holderContentTranslate)
        else if(holder is HotContentTopicAOrBViewHolder) holder.onBind((list[position].item as TopicsData).item as TopicAOrB, holderContentTranslate)
        else if(holder is HotContentTopicPollViewHolder) holder.onBind((list[position].item as TopicsData).item as TopicPoll, holderContentTranslate)
        else if(holder is HotContentTopicTalkViewHolder) holder.onBind((list[position].item as TopicsData).item as TopicTalk, holderContentTranslate)
        else if(holder is HotContentRadarImageViewHolder) holder.onBind(list[position].item as RadarsData, holderContentTranslate)
        else if(holder is HotContentRadarTextViewHolder) holder.onBind(list[position].item as RadarsData, holderContentTranslate)
        else if(holder is HotContentFanLogImageViewHolder) holder.onBind(list[position].item as FanLogData, holderContentTranslate)
    }

    // Archive type 100: collection, 200: topic (10: A or B, 20: poll, else talk), 700: fan log, anything else: radar
    override fun getItemViewType(position: Int): Int {
        // Checks the archive type first and only then looks inside the item; for example, an entry
        // of none of the three listed types whose RadarsData has 0 medias gives TYPE_RADAR_TEXT,
        // while one with 3 medias gives TYPE_RADAR_IMAGE.
        return when(list[position].type) {
            ContentConstants.CONTENT_TYPE_COLLECTION -> TYPE_COLLECTION_IMAGE
            ContentConstants.CONTENT_TYPE_FANLOG -> TYPE_FANLOG_IMAGE
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                // Any topic sub type other than A-or-B and poll, including unknown ones, is shown
                // as a talk row.
                when ((list[position].item as TopicsData).type) {
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> TYPE_TOPIC_AORB
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> TYPE_TOPIC_POLL
                    else -> TYPE_TOPIC_TALK
                }
            } else -> if((list[position].item as RadarsData).medias.isEmpty()) TYPE_RADAR_TEXT else TYPE_RADAR_IMAGE
        }
    }

    /**
     * Tied directly to list, so the RecyclerView must be notified after list is changed for counts
     * and positions to stay in step.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}

/*
 * Feeds a RecyclerView of popular topics, choosing one of four row layouts for each position from
 * each TopicsData's type and binding the matching model. getItemViewType and getItemCount both
 * treat an empty list as a single placeholder row, so the empty holder is created only in that
 * case. The three lateinit fields must be assigned before the adapter is attached, because
 * creating, binding and counting rows all read them.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TopicPopularAOrbViewHolder
import me.brilelia.blip.adapter.holder.TopicPopularEmptyViewHolder
import me.brilelia.blip.adapter.holder.TopicPopularPollViewHolder
import me.brilelia.blip.adapter.holder.TopicPopularTalkViewHolder
import me.brilelia.blip.databinding.ItemTopicPopularAorbBinding
import me.brilelia.blip.databinding.ItemTopicPopularEmptyBinding
import me.brilelia.blip.databinding.ItemTopicPopularPollBinding
import me.brilelia.blip.databinding.ItemTopicPopularTalkBinding
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData

class TopicPopularAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every non-empty row and passed unchanged to each holder's onBind.
     */
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var list: ArrayList<TopicsData>
    lateinit var listener: TopicClickListener

    companion object {

        /**
         * View-type codes. 10 and 20 match TopicsData.type values directly, and any other type
         * value is shown as a talk row.
         */
        const val TYPE_TOPIC_EMPTY: Int = 0
        const val TYPE_TOPIC_AORB: Int = 10
        const val TYPE_TOPIC_POLL: Int = 20
        const val TYPE_TOPIC_TALK: Int = 21
    }

    /**
     * Every holder except the placeholder gets the listener. Any view type not listed falls back
     * to the placeholder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TOPIC_AORB -> TopicPopularAOrbViewHolder(ItemTopicPopularAorbBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            TYPE_TOPIC_POLL -> TopicPopularPollViewHolder(ItemTopicPopularPollBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            TYPE_TOPIC_TALK -> TopicPopularTalkViewHolder(ItemTopicPopularTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            else -> TopicPopularEmptyViewHolder(ItemTopicPopularEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Each cast relies on getItemViewType having chosen the holder from the same entry's type. An
     * item whose class does not match its type code throws ClassCastException. Holders also
     * receive the position and the total list size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicPopularAOrbViewHolder) {
            val data = list[position].item as TopicAOrB
            holder.onBind(data, position, list.size, holderContentTranslate)
        } else if (holder is TopicPopularPollViewHolder) {
            val data = list[position].item as TopicPoll
            holder.onBind(data, position, list.size, holderContentTranslate)
        } else if (holder is TopicPopularTalkViewHolder) {
            val data = list[position].item as TopicTalk
            holder.onBind(data, position, list.size, holderContentTranslate)
        } else if (holder is TopicPopularEmptyViewHolder) {
            holder.onBind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With an empty list the count is 1, so position 0 is the only one asked for and the list
        // is never indexed here.
        return if (list.size == 0) TYPE_TOPIC_EMPTY
        else {
            val data = list[position]
            // For example, type 10 gives an a-or-b row and 20 gives a poll row. Type 21, or any
            // other value including 0, gives a talk row.
            when (data.type) {
                TYPE_TOPIC_AORB -> TYPE_TOPIC_AORB
                TYPE_TOPIC_POLL -> TYPE_TOPIC_POLL
                else -> TYPE_TOPIC_TALK
            }
        }

    }

    // An empty list still shows a single placeholder item.
    override fun getItemCount(): Int {
        return if (list.size == 0) return 1 else list.size
    }

}

/*
 * Shows an archive screen as one list in a staggered grid: a title row at position 0, a group row
 * at position 1, then one row per archive entry, or a single empty-state row when the entry list
 * is empty. getItemViewType picks a view-type constant for each position from the entry's content
 * type, refined by image count for fan logs, by sub-type for topics and by whether radar media
 * exist. onCreateViewHolder builds the matching holder and hands it its listener. onBindViewHolder
 * then dispatches on the holder's class to feed it the entry at index position minus two. Each
 * lateinit property must be assigned before the path that reads it runs, and getItemCount reads
 * holderArchiveList first.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import me.brilelia.blip.adapter.holder.ArchiveFullEmptyViewHolder
import me.brilelia.blip.adapter.holder.ArchiveFullTitleViewHolder
import me.brilelia.blip.adapter.holder.ArchiveGroupViewHolder
import me.brilelia.blip.adapter.holder.ChitChatViewHolder
import me.brilelia.blip.adapter.holder.CollectionImageViewHolder
import me.brilelia.blip.adapter.holder.RadarKeywordImageViewHolder
import me.brilelia.blip.adapter.holder.RadarKeywordTextViewHolder
import me.brilelia.blip.adapter.holder.TodayScheduleNewTypeViewHolder
import me.brilelia.blip.adapter.holder.TopicAOrBViewHolder
import me.brilelia.blip.adapter.holder.TopicPollViewHolder
import me.brilelia.blip.adapter.holder.TopicTalkViewHolder
import me.brilelia.blip.adapter.holder.TriviaTmiViewHolder
import me.brilelia.blip.databinding.ItemArchiveFullEmptyBinding
import me.brilelia.blip.databinding.ItemArchiveFullTitleBinding
import me.brilelia.blip.databinding.ItemArchiveGroupBinding
import me.brilelia.blip.databinding.ItemChitchatBinding
import me.brilelia.blip.databinding.ItemCollectionImageBinding
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.databinding.ItemRadarKeywordImageBinding
import me.brilelia.blip.databinding.ItemRadarKeywordTextBinding
import me.brilelia.blip.databinding.ItemTodayScheduleNewTypeBinding
import me.brilelia.blip.databinding.ItemTopicAorbBinding
import me.brilelia.blip.databinding.ItemTopicPollBinding
import me.brilelia.blip.databinding.ItemTopicTalkBinding
import me.brilelia.blip.databinding.ItemTriviaTmiBinding
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArchiveEmptyTitle
import me.brilelia.blip.model.ArchiveFilter
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkProfile

/**
 * The adapter keeps state between calls: the lists and flags below are read on every count, type
 * and bind call, so callers replace them and then notify the adapter.
 */
class ArchiveFullMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type values are only compared with each other and never stored elsewhere here; schedule
     * rows use the literal 400 instead of a constant from this set.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ARCHIVE_GROUP = 2
        const val TYPE_EMPTY = 3
        const val TYPE_COLLECTION_IMAGE = 4
        const val TYPE_TOPIC_AORB = 5
        const val TYPE_TOPIC_POLL = 6
        const val TYPE_TOPIC_TALK = 7
        const val TYPE_CHITCHAT = 8
        const val TYPE_RADAR_IMAGE = 9
        const val TYPE_RADAR_TEXT = 10
        const val TYPE_TRIVIA = 11
        const val TYPE_FANLOG_LIST_TEXT = 12
        const val TYPE_FANLOG_LIST_IMAGE_1 = 13
        const val TYPE_FANLOG_LIST_IMAGE_2 = 14
        const val TYPE_FANLOG_LIST_IMAGE_3 = 15
        const val TYPE_FANLOG_LIST_IMAGE_4 = 16
    }

    /**
     * Listeners are only read in onCreateViewHolder when a holder of their type is built, so a
     * listener may stay unset if that type never appears, but reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var archiveGroupClickListener: ArchiveGroupClickListener
    lateinit var archiveEmptyClickListener: ArchiveEmptyClickListener
    lateinit var collectionClickListener: CollectionClickListener
    lateinit var topicClickListener: TopicClickListener
    lateinit var chitchatClickListener: ChitchatClickListener
    lateinit var radarClickListener: RadarClickListener
    lateinit var triviaClickListener: TriviaClickListener
    /**
     * Entries after the two fixed rows; adapter position p maps to index p minus 2 everywhere in
     * this class.
     */
    lateinit var holderArchiveList: ArrayList<ArchiveData>
    lateinit var holderArchiveGroupList: ArrayList<ArchiveFilter>
    /**
     * Read only when the empty-state row binds, so it is needed only while holderArchiveList is
     * empty.
     */
    lateinit var holderArchiveEmptyTitle: ArchiveEmptyTitle
    lateinit var fanLogClickListener: TimeLineFanlogListener
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener
    lateinit var scheduleListener: TodayMainScheduleClickListener
    /**
     * The most recently bound group-row holder, null until that row binds once;
     * onNotifyArchiveGroup reaches the inner list through it.
     */
    private var archiveGroupViewHolder: ArchiveGroupViewHolder? = null
    /**
     * holderIsSelf and holderWhere are passed only to the empty-state holder; the other rows get
     * fixed strings.
     */
    var holderIsSelf: Boolean = true
    var holderWhere: String = "archive"
    /**
     * Evaluated once when the adapter is constructed, so every fan-log row binds with the same
     * profile value for the adapter's lifetime.
     */
    private val holderProfile = hawkProfile()

    /**
     * Every branch inflates with attachToParent false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                ArchiveFullTitleViewHolder(ItemArchiveFullTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            TYPE_ARCHIVE_GROUP -> {
                ArchiveGroupViewHolder(
                        ItemArchiveGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        archiveGroupClickListener
                )
            }
            TYPE_EMPTY -> {
                ArchiveFullEmptyViewHolder(
                    ItemArchiveFullEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    archiveEmptyClickListener
                )
            }
            TYPE_COLLECTION_IMAGE -> {
                CollectionImageViewHolder(ItemCollectionImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), collectionClickListener)
            }
            TYPE_TOPIC_AORB -> {
                TopicAOrBViewHolder(ItemTopicAorbBinding.inflate(LayoutInflater.from(parent.context), parent, false), topicClickListener)
            }
            TYPE_TOPIC_POLL -> {
                TopicPollViewHolder(ItemTopicPollBinding.inflate(LayoutInflater.from(parent.context), parent, false), topicClickListener)
            }
            TYPE_TOPIC_TALK -> {
                TopicTalkViewHolder(ItemTopicTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false), topicClickListener)
            }
            TYPE_RADAR_IMAGE -> {
                RadarKeywordImageViewHolder(ItemRadarKeywordImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarClickListener)
            }
            TYPE_RADAR_TEXT -> {
                RadarKeywordTextViewHolder(ItemRadarKeywordTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), radarClickListener)
            }
            TYPE_CHITCHAT -> {
                ChitChatViewHolder(ItemChitchatBinding.inflate(LayoutInflater.from(parent.context), parent, false), chitchatClickListener)
            }
            TYPE_FANLOG_LIST_TEXT -> {

                // Fan-log holders are nested classes of TotalContentsAdapter reused here, and each
                // takes both fan-log listeners.
                TotalContentsAdapter.TimeLineFanLogListTextViewHolder(ItemFanlogListTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), fanLogClickListener, fanLogRecommendClickListener)

            }
            TYPE_FANLOG_LIST_IMAGE_1 -> {

                TotalContentsAdapter.TimeLineFanLogListImage1ViewHolder(ItemFanlogListImage1Binding.inflate(LayoutInflater.from(parent.context), parent, false), fanLogClickListener, fanLogRecommendClickListener)

            }
            TYPE_FANLOG_LIST_IMAGE_2 -> {

                TotalContentsAdapter.TimeLineFanLogListImage2ViewHolder(ItemFanlogListImage2Binding.inflate(LayoutInflater.from(parent.context), parent, false), fanLogClickListener, fanLogRecommendClickListener)

            }
            TYPE_FANLOG_LIST_IMAGE_3 -> {

                TotalContentsAdapter.TimeLineFanLogListImage3ViewHolder(ItemFanlogListImage3Binding.inflate(LayoutInflater.from(parent.context), parent, false), fanLogClickListener, fanLogRecommendClickListener)

            }
            TYPE_FANLOG_LIST_IMAGE_4 -> {

                TotalContentsAdapter.TimeLineFanLogListImage4ViewHolder(ItemFanlogListImage4Binding.inflate(LayoutInflater.from(parent.context), parent, false), fanLogClickListener, fanLogRecommendClickListener)

            }

            // Matches the 400 that getItemViewType returns for schedule entries; the third
            // argument is passed as false.
            400 -> {
                TodayScheduleNewTypeViewHolder(
                    ItemTodayScheduleNewTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    scheduleListener, false
                )
            }
            else -> {
                // Catches TYPE_TRIVIA and any value not listed above, so an unexpected view type
                // still produces a trivia holder.
                TriviaTmiViewHolder(ItemTriviaTmiBinding.inflate(LayoutInflater.from(parent.context), parent, false), triviaClickListener)
            }
        }
    }

    // Positions 0 and 1 are the title and the group row, so list items start at position 2.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches are chosen by holder class, not by viewType. Most of them cast layoutParams to
        // StaggeredGridLayoutManager.LayoutParams, which throws ClassCastException under any other
        // layout manager, and set isFullSpan so the row stretches across every column.
        if (holder is TodayScheduleNewTypeViewHolder) {

            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // dp2px turns 10dp into pixels for the current density, truncated to Int, and adds
            // that gap below each schedule row.
            params.bottomMargin = dp2px(10F, holder.itemView.context).toInt()
            params.isFullSpan = true
            // The cast holds only because getItemViewType returned 400 for this position from the
            // same entry's CONTENT_TYPE_SCHEDULE type; a fresh ContentTranslate is passed on every
            // bind.
            val item = holderArchiveList[position - 2].item as ScheduleData
            holder.onBind(item, position, ContentTranslate(), false, 0)
        } else if (holder is TotalContentsAdapter.TimeLineFanLogListTextViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            // Fan-log rows pass the fixed string "feed" rather than holderWhere, and they pass the
            // adapter position rather than the list index.
            holder.onBind(item as FanLogData, "feed", holderProfile, position = position)

        } else if (holder is TotalContentsAdapter.TimeLineFanLogListImage1ViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            holder.onBind(item as FanLogData, "feed", holderProfile, position = position)

        } else if (holder is TotalContentsAdapter.TimeLineFanLogListImage2ViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            holder.onBind(item as FanLogData, "feed", holderProfile, position = position)

        } else if (holder is TotalContentsAdapter.TimeLineFanLogListImage3ViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            holder.onBind(item as FanLogData, "feed", holderProfile, position = position)

        } else if (holder is TotalContentsAdapter.TimeLineFanLogListImage4ViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            holder.onBind(item as FanLogData, "feed", holderProfile, position = position)

        } else if (holder is ArchiveFullTitleViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            // The title row takes no data, so its content does not depend on any list here.
            holder.onBind()
        } else if (holder is ArchiveGroupViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            holder.onBind(holderArchiveGroupList)
            // Remembered after binding; if the row is recycled and bound again, the newer holder
            // replaces the older one.
            archiveGroupViewHolder = holder
        } else if (holder is ArchiveFullEmptyViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            // Reached only at position 2 when the list is empty, which is the only case where
            // getItemViewType returns TYPE_EMPTY.
            holder.onBind(holderArchiveEmptyTitle, holderWhere, holderIsSelf)
        } else if (holder is CollectionImageViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            // Collection rows always bind with the fixed string "archive" and do not use
            // holderWhere.
            holder.onBind(item as CollectionsData, where = "archive")
        } else if (holder is TopicAOrBViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            // Binding happens only when the sub-type is AORB; if it differs, the holder is left
            // with whatever it last displayed.
            if ((item as TopicsData).type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB) {
                holder.onBind(item.item as TopicAOrB, "archive")
            }
        } else if (holder is TopicPollViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            if ((item as TopicsData).type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL) {
                // Binding happens only when the sub-type is POLL, the same guard as for the other
                // topic holders.
                holder.onBind(item.item as TopicPoll, "archive")
            }
        } else if (holder is TopicTalkViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            // getItemViewType sends every sub-type other than AORB and POLL to this holder, but
            // this guard binds only the TALK sub-type.
            if ((item as TopicsData).type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK) {
                holder.onBind(item.item as TopicTalk, "archive")
            }
        } else if (holder is RadarKeywordTextViewHolder) {
            // Radar rows leave isFullSpan untouched, so they take a single column and can sit side
            // by side in the grid.
            val item = holderArchiveList[position - 2].item
            holder.onBind(item as RadarsData)
        } else if (holder is RadarKeywordImageViewHolder) {
            val item = holderArchiveList[position - 2].item
            holder.onBind(item as RadarsData)
        } else if (holder is ChitChatViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            // The cast to ChitchatData holds because this holder is created only for
            // CONTENT_TYPE_CHITCHAT entries.
            holder.onBind(item as ChitchatData, "archive")
        } else if (holder is TriviaTmiViewHolder) {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            val item = holderArchiveList[position - 2].item
            // The trivia branch also receives any entry whose content type matched no other case
            // in getItemViewType, so the cast assumes such entries are TriviaData.
            holder.onBind(item as TriviaData, "archive")
        }
    }

    /**
     * Positions 0 and 1 are fixed, and position 2 on an empty list gives TYPE_EMPTY. Any other
     * position reads entry p minus 2 and maps its content type. The fan-log branch returns
     * directly from the function, and the other branches go through type.
     */
    override fun getItemViewType(position: Int): Int {
        // The starting value is overwritten by every branch, so 0 is never returned.
        var type = 0
        when (position) {
            0 -> {
                type = TYPE_TITLE
            }
            1 -> {
                type = TYPE_ARCHIVE_GROUP
            }
            else -> {
                // Both checks test the same condition, and getItemCount stops at 3 positions when
                // the list is empty, so position 2 is the last one asked for.
                type = if (position == 2 && (holderArchiveList.isEmpty() || holderArchiveList.count() == 0)) {
                    TYPE_EMPTY
                } else {
                    val item = holderArchiveList[position - 2]
                    when (item.type) {
                        ContentConstants.CONTENT_TYPE_FANLOG -> {
                            val images = (item.item as FanLogData).images
                            // A null image list counts as 0. One, two or three images pick their
                            // own layout, and four or more all use IMAGE_4; for example, 2 images
                            // give 14 and 7 images give 16.
                            return when (images?.count() ?: 0) {
                                0 -> {
                                    TYPE_FANLOG_LIST_TEXT
                                }
                                1 -> {
                                    TYPE_FANLOG_LIST_IMAGE_1
                                }
                                2 -> {
                                    TYPE_FANLOG_LIST_IMAGE_2
                                }
                                3 -> {
                                    TYPE_FANLOG_LIST_IMAGE_3
                                }
                                else -> {
                                    TYPE_FANLOG_LIST_IMAGE_4
                                }

                            }

                        }
                        ContentConstants.CONTENT_TYPE_COLLECTION -> TYPE_COLLECTION_IMAGE
                        ContentConstants.CONTENT_TYPE_CHITCHAT -> TYPE_CHITCHAT
                        ContentConstants.CONTENT_TYPE_TOPIC -> {
                            // Sub-types other than AORB and POLL, including unknown ones, fall
                            // through to TYPE_TOPIC_TALK.
                            when ((item.item as TopicsData).type) {
                                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> TYPE_TOPIC_AORB
                                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> TYPE_TOPIC_POLL
                                else -> {
                                    TYPE_TOPIC_TALK
                                }
                            }

                        }
                        ContentConstants.CONTENT_TYPE_SCHEDULE -> 400
                        ContentConstants.CONTENT_TYPE_RADAR -> {
                            // An empty media list selects the text layout and anything else
                            // selects the image layout; both holders bind the same RadarsData.
                            if ((item.item as RadarsData).medias.isEmpty()) TYPE_RADAR_TEXT else TYPE_RADAR_IMAGE

                        }
                        else -> TYPE_TRIVIA
                    }
                }

            }
        }
        return type
    }

    /**
     * Counts the two fixed rows plus either one empty-state row or all the entries: 0 entries give
     * 3 positions, and 5 entries give 7 positions, 0 to 6, reading indices 0 to 4.
     */
    override fun getItemCount(): Int {
        return if (holderArchiveList.isEmpty() || holderArchiveList.count() == 0) {
            3
        } else {
            holderArchiveList.count() + 2
        }
    }

    /**
     * Refreshes the group row's inner list, for example after holderArchiveGroupList changes,
     * without rebinding the outer row. It does nothing until that row has been bound once, or
     * while the holder's inner adapter is null.
     */
    fun onNotifyArchiveGroup() {
        archiveGroupViewHolder?.archiveGroupAdapter?.notifyDataSetChanged()
    }
}

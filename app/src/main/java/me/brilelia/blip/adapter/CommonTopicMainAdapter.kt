/*
 * Builds a sectioned RecyclerView list with an optional banner row at the top, one title row, and
 * then either one row per topic or a single empty-state row. Callers assign the data fields and
 * the three click listeners before the list is shown. getItemCount and getItemViewType derive the
 * layout from the banner count and the topic count, and onBindViewHolder repeats the same offset
 * arithmetic to map a row back to its topic. Banner holders are remembered along with the scroll
 * position of their inner list, which is restored on rebind and saved on recycle, and their timers
 * can also be started or stopped together from outside.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import me.brilelia.blip.adapter.holder.CommonContentBannerGroupViewHolder
import me.brilelia.blip.adapter.holder.CommonContentEmptyViewHolder
import me.brilelia.blip.adapter.holder.CommonContentTitleViewHolder
import me.brilelia.blip.adapter.holder.CommonTopicAOrBViewHolder
import me.brilelia.blip.adapter.holder.CommonTopicPollViewHolder
import me.brilelia.blip.adapter.holder.CommonTopicTalkViewHolder
import me.brilelia.blip.databinding.ItemCommonContentBannerGroupBinding
import me.brilelia.blip.databinding.ItemCommonContentEmptyBinding
import me.brilelia.blip.databinding.ItemCommonContentTitleBinding
import me.brilelia.blip.databinding.ItemCommonTopicAorbBinding
import me.brilelia.blip.databinding.ItemCommonTopicPollBinding
import me.brilelia.blip.databinding.ItemCommonTopicTalkBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.ApiCall
import me.brilelia.blip.model.ContentBannerData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.constants.ContentConstants

class CommonTopicMainAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * These are the view type codes returned by getItemViewType and switched on in
     * onCreateViewHolder. Any value not listed here falls through to the empty-state layout.
     */
    companion object {
        const val TYPE_BANNER = 1
        const val TYPE_TITLE = 2
        const val TYPE_AORB = 3
        const val TYPE_POLL = 4
        const val TYPE_TALK = 5
        const val TYPE_EMPTY = 6
    }

    /**
     * Three parallel lists in which the same index refers to the same banner row: its adapter
     * position, the saved first visible item of its inner list, and its latest holder. All three
     * are created together on the first banner bind and grow together, so the !! uses below hold
     * once any banner has bound.
     */
    private var contentBannerGroupRecyclerPosition: ArrayList<Int>? = null
    private var contentBannerGroupRecyclerInnerPosition: ArrayList<Int>? = null
    private var commonContentBannerGroupViewHolder: ArrayList<CommonContentBannerGroupViewHolder>? =
        null

    /**
     * These must be assigned before RecyclerView first asks for the item count, because
     * getItemCount and getItemViewType read the banner data and topic list directly, and reading
     * an unassigned lateinit throws. holderApiCall is read only when the empty row binds.
     */
    lateinit var holderContentBannerData: ContentBannerData
    lateinit var holderTitleView: TitleView
    lateinit var holderTopicList: ArrayList<TopicsData>
    lateinit var holderContentTranslate: ContentTranslate
    lateinit var holderApiCall: ApiCall

    /**
     * These are handed to holders in onCreateViewHolder, so they must be set before the first
     * holder is created.
     */
    lateinit var contentBannerClickListener: ContentBannerClickListener
    lateinit var commonContentTitleClickListener: CommonContentTitleClickListener
    lateinit var commonContentClickListener: CommonContentClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_BANNER -> {
                val binding = ItemCommonContentBannerGroupBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonContentBannerGroupViewHolder(
                    binding,
                    contentBannerClickListener,
                    null
                )
            }

            TYPE_TITLE -> {
                val binding = ItemCommonContentTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonContentTitleViewHolder(
                    binding,
                    commonContentTitleClickListener
                )
            }

            TYPE_AORB -> {
                val binding = ItemCommonTopicAorbBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonTopicAOrBViewHolder(
                    binding,
                    commonContentClickListener
                )
            }

            TYPE_POLL -> {
                val binding = ItemCommonTopicPollBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonTopicPollViewHolder(
                    binding,
                    commonContentClickListener
                )
            }

            TYPE_TALK -> {
                val binding = ItemCommonTopicTalkBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonTopicTalkViewHolder(
                    binding,
                    commonContentClickListener
                )
            }

            else -> {
                val binding = ItemCommonContentEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CommonContentEmptyViewHolder(
                    binding
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CommonContentBannerGroupViewHolder) {
            holder.onBind(holderContentBannerData, position, true)


            // For a known position, this holder replaces the stored one and the saved inner index
            // is reused. For a new position, the holder is registered with index 0. The very first
            // banner bind creates all three lists. Example: a banner at position 0 that was
            // recycled while item 3 was visible gives nPos 3.
            val nPos = contentBannerGroupRecyclerPosition?.let { group_position ->
                val groupPoints: Int = group_position.indexOf(position)
                if (groupPoints != -1) {
                    commonContentBannerGroupViewHolder!![groupPoints] = holder
                    contentBannerGroupRecyclerInnerPosition!![groupPoints]
                } else {
                    group_position.add(position)
                    contentBannerGroupRecyclerInnerPosition!!.add(0)
                    commonContentBannerGroupViewHolder!!.add(holder)
                    0
                }
            } ?: let {
                contentBannerGroupRecyclerPosition = arrayListOf(position)
                contentBannerGroupRecyclerInnerPosition = arrayListOf(0)
                commonContentBannerGroupViewHolder = arrayListOf(holder)
                0
            }

            // The inner list is scrolled before the timer starts, so the timer runs from the
            // restored item.
            holder.bannerLayoutManager.scrollToPositionWithOffset(nPos, 0)
            holder.startTimer()
        } else if (holder is CommonContentTitleViewHolder) {
            holder.onBind(
                position,
                holderTitleView, holderContentTranslate, true
            )
        } else if (holder is CommonTopicAOrBViewHolder) {
            // Skips the banner row, if any, and the title row. Example: with banners and 3 topics,
            // rows are 0 banner, 1 title and 2–4 topics, so position 2 gives realPosition 0.
            // Without banners the title is at 0, and position 1 maps to topic 0.
            val realPosition =
                (position - (if (holderContentBannerData.banners.size > 0) 1 else 0) - 1)
            // The cast depends on getItemViewType having picked TYPE_AORB from this same topic's
            // type. If the item and its type disagree, the cast throws.
            holder.onBind(
                holderTopicList[realPosition].item as TopicAOrB,
                realPosition,
                holderContentTranslate
            )
        } else if (holder is CommonTopicPollViewHolder) {
            val realPosition =
                (position - (if (holderContentBannerData.banners.size > 0) 1 else 0) - 1)
            // Same offset and cast rule as the A-or-B branch, but for TYPE_POLL rows.
            holder.onBind(
                holderTopicList[realPosition].item as TopicPoll,
                realPosition,
                holderContentTranslate
            )
        } else if (holder is CommonTopicTalkViewHolder) {
            val realPosition =
                (position - (if (holderContentBannerData.banners.size > 0) 1 else 0) - 1)
            // Same offset and cast rule, but for every topic type that is not A-or-B or poll.
            holder.onBind(
                holderTopicList[realPosition].item as TopicTalk,
                realPosition,
                holderContentTranslate
            )
        } else if (holder is CommonContentEmptyViewHolder) {
            holder.onBind(
                holderApiCall
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // bannerRowCount is 1 when a banner row takes position 0, so the title always sits at
        // position bannerRowCount.
        val bannerRowCount = (if (holderContentBannerData.banners.size > 0) 1 else 0)
        // Position 0 is a banner only when banners exist. Otherwise position 0 falls to the title
        // check, since bannerRowCount is then 0.
        return if (position == 0 && holderContentBannerData.banners.size > 0) {
            TYPE_BANNER
        } else if (position == bannerRowCount) {
            TYPE_TITLE
        } else {
            // Past the banner and title rows, an empty topic list leaves exactly one row, and that
            // row is the empty state.
            if (holderTopicList.size == 0) {
                TYPE_EMPTY
            } else {
                val realPosition =
                    (position - bannerRowCount - 1)
                val item = holderTopicList[realPosition]
                // Topic type 10 is an A-or-B topic, 20 a poll; anything else is shown as a talk
                when (item.type) {
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> TYPE_AORB
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> TYPE_POLL
                    else -> TYPE_TALK
                }
            }
        }
    }

    override fun getItemCount(): Int {
        val bannerRowCount = (if (holderContentBannerData.banners.size > 0) 1 else 0)
        val titleRowCount = 1
        // An empty topic list still adds one row for the empty state. Example: banners present and
        // no topics gives 1 + 1 + 1 = 3 rows, while no banners and 4 topics gives 0 + 1 + 4 = 5.
        val topicRowCount = if (holderTopicList.size != 0) holderTopicList.size else 1
        return (bannerRowCount + titleRowCount + topicRowCount)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        if (holder is CommonContentBannerGroupViewHolder) {
            // Saves where the inner banner list stands so the next bind can restore it. A
            // refreshing holder stores 0 so the next bind starts from the first banner. If the
            // holder's position was never registered, nothing is saved.
            contentBannerGroupRecyclerPosition!!.indexOf(holder.positionIdx).let { group_position_index ->
                if (group_position_index != -1) {
                    contentBannerGroupRecyclerInnerPosition!![group_position_index] =
                        if (holder.isRefresh) {
                            0
                        } else {
                            holder.bannerLayoutManager.findFirstVisibleItemPosition()
                        }
                }
            }
            // Stops the banner timer so a recycled holder does not keep advancing off screen.
            holder.stopTimer()
            super.onViewRecycled(holder)
        } else if (holder is CommonTopicAOrBViewHolder) {
            // Clearing with Glide cancels pending loads on these image views, so a reused holder
            // does not receive an image meant for an earlier topic.
            GlideApp.with(holder.itemView.context).clear(holder.binding.ivA)
            GlideApp.with(holder.itemView.context).clear(holder.binding.ivB)
        } else if (holder is CommonTopicTalkViewHolder) {
            GlideApp.with(holder.itemView.context).clear(holder.binding.ivMain)
        }
    }

    /**
     * Acts on every banner holder registered in onBindViewHolder. A holder is only replaced when
     * another binds at its position, so this can also reach holders that are currently recycled.
     */
    fun onBannersStop() {
        commonContentBannerGroupViewHolder?.forEach { holder ->
            holder.stopTimer()
        }
    }

    /**
     * Counterpart of onBannersStop with the same reach, including holders that are currently
     * recycled. It does nothing before any banner has bound, because the list is still null.
     */
    fun onBannersStart() {
        commonContentBannerGroupViewHolder?.forEach { holder ->
            holder.startTimer()
        }
    }
}

package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import me.brilelia.blip.databinding.ItemArchiveObejctBinding
import me.brilelia.blip.databinding.ItemFanlogCheeringBinding
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.databinding.ItemFanlogRecommendUserBinding
import me.brilelia.blip.databinding.ItemTimelineCollectionBinding
import me.brilelia.blip.databinding.ItemTimelineTopicAorbBinding
import me.brilelia.blip.databinding.ItemTimelineTopicPollBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineCollectionListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll

class TotalContentsAdapter() :
    ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diff) {


    /**
     * This tab value is passed to every fanlog and cheering binding and to their click callbacks.
     * It stays empty until it is assigned.
     */
    var holderTab = ""
    lateinit var holderProfile: Profile

    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    lateinit var fanLogTagClickListener: FanLogTagClickListener

    lateinit var fanLogClickListener: TimeLineFanlogListener

    lateinit var topicListener: TimeLineTopicListener

    lateinit var collectionListener: TimeLineCollectionListener

    lateinit var cheeringClickListener: FanlogCheeringClickListener

    lateinit var cheeringBannerListener: CheeringBannerListener

    lateinit var timelineClickListener: TimelineClickListener

    val pollVoteCallBack: (Pair<List<Int>, Int>) -> Unit = { }

    /**
     * Dispatch is by holder class, not by viewType. When the model field a holder needs is null,
     * the holder is not rebound and keeps the data and listeners from its previous bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TimeLineFanLogListTextViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                // holderProfile is lateinit and is read here, so it must be assigned before any
                // fanlog, cheering or collection row is bound.
                holder.onBind(data, holderTab, holderProfile,position = position)
            }
        } else if (holder is TimeLineFanLogListImage1ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimeLineFanLogListImage2ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimeLineFanLogListImage3ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimeLineFanLogListImage4ViewHolder) {
            val data = getItem(position).fanlogData
            if (null != data) {
                holder.onBind(data, holderTab, holderProfile, position = position)
            }
        } else if (holder is TimLineFanlogRecommendUserViewHolder) {
            val data = getItem(position)
            if (null != data.recommend) {
                // The non-null check above is on the same item, so the non-null assertion here
                // holds.
                holder.onBind(data.contentId, data.recommend!!)
            }
        } else if (holder is TimelineMainAdapterV2.FanlogCheeringViewHolder) {
            val data = getItem(position).cheeringInfo
            if (null != data) {
                holder.bind(data, holderTab, holderProfile)
            }
        } else if (holder is TmpViewHolder) {
            val data = getItem(position)
            holder.bind(data)
        }else if (holder is TopicAorBViewHolder) {
            val data = getItem(position).topicAorB
            if (null != data) {
                holder.bind(data)
            }
        }else if (holder is TopicPollViewHolder) {
            val data = getItem(position).topicPoll
            if (null != data) {
                holder.bind(data, position)
            }
        }else if (holder is CollectionViewHolder) {
            val data = getItem(position).collectionsData
            if (null != data) {
                holder.bind(data, holderProfile)
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Collection rows drop their scroll listener here, so a recycled holder leaves nothing
        // attached to the inner list.
        if (holder is CollectionViewHolder) {
            holder.removeScrollListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These viewType numbers must match the values the list items report as their view type.
        // Any number not listed falls through to TmpViewHolder.
        return when (viewType) {
            1 -> {
                val binding = ItemFanlogListTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The lateinit listeners are read while holders are created, so each one must be
                // set before the adapter is attached. Otherwise an
                // UninitializedPropertyAccessException is thrown.
                TimeLineFanLogListTextViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            2 -> {
                val binding = ItemFanlogListImage1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage1ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            3 -> {
                val binding = ItemFanlogListImage2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage2ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            4 -> {
                val binding = ItemFanlogListImage3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage3ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            5 -> {
                val binding = ItemFanlogListImage4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeLineFanLogListImage4ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }
            8 -> {
                val binding = ItemFanlogRecommendUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimLineFanlogRecommendUserViewHolder(binding, fanLogClickListener)
            }
            100 -> {
                val binding = ItemTimelineCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollectionViewHolder(binding, collectionListener)
            }
            10 -> {
                val binding = ItemTimelineTopicAorbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopicAorBViewHolder(binding, topicListener)
            }
            20 -> {
                val binding = ItemTimelineTopicPollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopicPollViewHolder(binding, topicListener)
            }
            // Kotlin's when takes the first matching branch, so if this constant equals one of the
            // literals above, that literal's layout wins.
            TimeLineContents.CONTENT_TYPE_CHEERING -> {
                val binding = ItemFanlogCheeringBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimelineMainAdapterV2.FanlogCheeringViewHolder(binding, cheeringClickListener, cheeringBannerListener)
            }
            else -> {
                val binding = ItemArchiveObejctBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TmpViewHolder(binding)
            }
        }
    }

    class TimeLineFanLogListTextViewHolder(
        private val binding: ItemFanlogListTextBinding,
        private val fanLogClickListener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) :
        RecyclerView.ViewHolder(binding.apply {

        }.root) {

        fun onBind(data: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
            binding.data = data
            binding.tab = tab
            binding.isMyFanlog = isMyFanLog
            binding.fanlogClickListener = fanLogClickListener
            // index is the adapter position at bind time. Rows that DiffUtil only moves are not
            // rebound, so the value can lag behind the row's current position.
            binding.index = position
            binding.recommendClickListener = fanLogRecommendClickListener
            // isMyFanLog defaults to false and every call in this adapter leaves it at the
            // default, so profile is always set on these paths.
            if (!isMyFanLog) {
                binding.profile = profile
            }
            // The listener is cleared when there is no formatted value. Without this, a recycled
            // row would keep the tag click handler from an earlier item.
            if (data.formatted_value.isNotEmpty()) {
                binding.formattedValue.setOnClickListener {
                    fanLogClickListener.onClickTag(data.formatted_id, tab, data.namespace, data.value)
                    AmplitudeUtils.trackEventWithProperties("click_hashtag", mapOf("hashtag_name" to data.formatted_value,
                        "language" to """${data.playbook}""","member_id" to profile.userName,
                        "user_status" to "online",
                        "location" to "feed",
                        "button_name" to "hashtag",
                        ))
                }
            } else {
                binding.formattedValue.setOnClickListener(null)
            }

            // The click listener is replaced on every bind, so it always captures the data and tab
            // of the current item.
            itemView.setOnClickListener {
                fanLogClickListener.onClickContents(data, tab, isMyFanLog)
            }
        }

    }

    class TimeLineFanLogListImage1ViewHolder(
        private val binding: ItemFanlogListImage1Binding,
        private val fanLogClickListener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) :
        RecyclerView.ViewHolder(binding.apply {

        }.root) {

        fun onBind(data: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
            binding.data = data
            binding.tab = tab
            binding.isMyFanlog = isMyFanLog
            binding.fanlogClickListener = fanLogClickListener
            binding.index = position
            binding.recommendClickListener = fanLogRecommendClickListener
            if (!isMyFanLog) {
                binding.profile = profile
            }
            // The listener is cleared when there is no formatted value, so a recycled row does not
            // fire the previous item's tag click.
            if (data.formatted_value.isNotEmpty()) {
                binding.formattedValue.setOnClickListener {
                    fanLogClickListener.onClickTag(data.formatted_id, tab, data.namespace, data.value)
                    AmplitudeUtils.trackEventWithProperties("click_hashtag", mapOf("hashtag_name" to data.formatted_value,
                        "language" to data.playbook,"member_id" to profile.userName,
                        "user_status" to "online",
                        "location" to "feed",
                        "button_name" to "hashtag",
                    ))
                }
            } else {
                binding.formattedValue.setOnClickListener(null)
            }
            itemView.setOnClickListener {
                fanLogClickListener.onClickContents(data, tab, isMyFanLog)
            }
        }

    }

    class TimeLineFanLogListImage2ViewHolder(
        private val binding: ItemFanlogListImage2Binding,
        private val fanLogClickListener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) :
        RecyclerView.ViewHolder(binding.apply {

        }.root) {

        fun onBind(data: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
            binding.data = data
            binding.tab = tab
            binding.isMyFanlog = isMyFanLog
            binding.fanlogClickListener = fanLogClickListener
            binding.index = position
            binding.recommendClickListener = fanLogRecommendClickListener

            if (!isMyFanLog) {
                binding.profile = profile
            }
            // The listener is cleared when there is no formatted value, so a recycled row does not
            // fire the previous item's tag click.
            if (data.formatted_value.isNotEmpty()) {
                binding.formattedValue.setOnClickListener {
                    fanLogClickListener.onClickTag(data.formatted_id, tab, data.namespace, data.value)
                    AmplitudeUtils.trackEventWithProperties("click_hashtag", mapOf("hashtag_name" to data.formatted_value,
                        "language" to data.playbook,"member_id" to profile.userName,
                        "user_status" to "online",
                        "location" to "feed",
                        "button_name" to "hashtag",
                    ))
                }
            } else {
                binding.formattedValue.setOnClickListener(null)
            }
            itemView.setOnClickListener {
                fanLogClickListener.onClickContents(data, tab, isMyFanLog)
            }
        }

    }

    class TimeLineFanLogListImage3ViewHolder(
        private val binding: ItemFanlogListImage3Binding,
        private val fanLogClickListener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) :
        RecyclerView.ViewHolder(binding.apply {

        }.root) {

        fun onBind(data: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
            binding.data = data
            binding.tab = tab
            binding.isMyFanlog = isMyFanLog
            binding.fanlogClickListener = fanLogClickListener
            binding.index = position
            binding.recommendClickListener = fanLogRecommendClickListener

            if (!isMyFanLog) {
                binding.profile = profile
            }
            // The listener is cleared when there is no formatted value, so a recycled row does not
            // fire the previous item's tag click.
            if (data.formatted_value.isNotEmpty()) {
                binding.formattedValue.setOnClickListener {
                    fanLogClickListener.onClickTag(data.formatted_id, tab, data.namespace, data.value)
                    AmplitudeUtils.trackEventWithProperties("click_hashtag", mapOf("hashtag_name" to data.formatted_value,
                        "language" to data.playbook,"member_id" to profile.userName,
                        "user_status" to "online",
                        "location" to "feed",
                        "button_name" to "hashtag",
                    ))
                }
            } else {
                binding.formattedValue.setOnClickListener(null)
            }
            itemView.setOnClickListener {
                fanLogClickListener.onClickContents(data, tab, isMyFanLog)
            }


        }

    }

    class TimeLineFanLogListImage4ViewHolder(
        private val binding: ItemFanlogListImage4Binding,
        private val fanLogClickListener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) :
        RecyclerView.ViewHolder(binding.apply {

        }.root) {

        fun onBind(data: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false, position: Int) {
            binding.data = data
            binding.tab = tab
            binding.isMyFanlog = isMyFanLog
            binding.fanlogClickListener = fanLogClickListener
            binding.index = position
            binding.recommendClickListener = fanLogRecommendClickListener

            if (!isMyFanLog) {
                binding.profile = profile
            }
            // The listener is cleared when there is no formatted value, so a recycled row does not
            // fire the previous item's tag click.
            if (data.formatted_value.isNotEmpty()) {
                binding.formattedValue.setOnClickListener {
                    fanLogClickListener.onClickTag(data.formatted_id, tab, data.namespace, data.value)
                    AmplitudeUtils.trackEventWithProperties("click_hashtag", mapOf("hashtag_name" to data.formatted_value,
                        "language" to data.playbook,"member_id" to profile.userName,
                        "user_status" to "online",
                        "location" to "feed",
                        "button_name" to "hashtag",
                    ))
                }
            } else {
                binding.formattedValue.setOnClickListener(null)
            }
            itemView.setOnClickListener {
                fanLogClickListener.onClickContents(data, tab, isMyFanLog)
            }
        }
    }

    class TopicAorBViewHolder(
        private val binding: ItemTimelineTopicAorbBinding,
        private val topicListener: TimeLineTopicListener
    ) : RecyclerView.ViewHolder(binding.apply {

    }.root) {

        fun bind(data: TopicAOrB) {
            binding.topicAOrB = data
            binding.listener = topicListener

        }

    }

    class TopicPollViewHolder(
        private val binding: ItemTimelineTopicPollBinding,
        private val topicListener: TimeLineTopicListener
    ) : RecyclerView.ViewHolder(binding.apply {

    }.root) {

        fun bind(data: TopicPoll, position: Int) {
            binding.topicPoll = data
            binding.pollListener = topicListener
            // The poll receives the bind-time position as its index.
            binding.index = position

        }

    }

    class CollectionViewHolder(
        private val binding: ItemTimelineCollectionBinding,
        private val collectionListener: TimeLineCollectionListener
    ) : RecyclerView.ViewHolder(binding.apply {

    }.root) {


        private var scrollListener :RecyclerView.OnScrollListener? = null

        fun bind(data: CollectionsData, profile: Profile) {
            binding.clickListener = collectionListener

            // 기존 스크롤 리스너 제거 (필요한 경우)
            scrollListener?.let { binding.collectionList?.removeOnScrollListener(it) }

            binding.collectionList.apply {
                // Each bind attaches a fresh CollectionCardAdapter holding this item's cards, so
                // no card state from an earlier item survives.
                this.adapter = CollectionCardAdapter().apply {
                    submitListData(data.card)
                    cardClickListener = collectionListener
                    cardMenuListener = collectionListener
                }
            }

            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 스크롤 상태 변경에 따른 작업 (필요 시 구현)
                }
            }
            binding.collectionList?.addOnScrollListener(scrollListener ?:  return)

            binding.data = data
            binding.profile = profile
            // The owner flag is true only when the collection's creator id equals the current
            // profile's profileId.
            binding.showIsOwner = data.createUserId == profile.profileId

            binding.isOpen = data.isOpen
            binding.isRecycled = data.isRecycled


        }

        // This is safe to call on a holder that was never bound, because it does nothing while
        // scrollListener is null.
        fun removeScrollListener() {
            scrollListener?.let { listener ->
                binding.collectionList?.removeOnScrollListener(listener) ?: null
            }
        }

        companion object {
            fun from(parent: ViewGroup): CollectionViewHolder {
                val binding = ItemTimelineCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CollectionViewHolder(binding, CollectionClickListener)
            }
        }

    }

    class TimLineFanlogRecommendUserViewHolder(
        private val binding: ItemFanlogRecommendUserBinding,
        private val fanLogClickListener: TimeLineFanlogListener
    ) : RecyclerView.ViewHolder(binding.apply {

    }.root) {

        // Holds the last member id opened from this row, in parsed form. It lives on the holder,
        // so it carries over when the holder is rebound to another item.
        private var clicked = 0L
        fun onBind(id: String, recommend: RecommendFanLogDay) {
            binding.data = recommend
            binding.id = id
            binding.clickListener = object : RecommentUserClickListener {
                override fun onClickItem(userId: String) {
                    // The id is compared after stripping the "user_" prefix and parsing the rest
                    // as a Long, so "user_42" becomes 42. A second tap on the same user is ignored
                    // until a different user is tapped. A suffix that is not numeric makes toLong
                    // throw NumberFormatException.
                    if (clicked == userId.replace("user_", "").toLong()) {
                        return
                    }
                    clicked = userId.replace("user_", "").toLong()


                    fanLogClickListener.onClickMember(userId.replace("user_", ""))
                }

                override fun onClickFollow(
                    followId: String,
                    isFollow: Boolean,
                    isRecommend: Boolean,
                    data: RecommendFanLog
                ) {
                    // Passes the inverted flag, which is the follow state being requested rather
                    // than the current one. A null postId is sent as an empty string.
                    fanLogClickListener.onClickFollow(followId, !isFollow, data.postId ?: "", data,isRecommend)
                }
            }
        }

    }


    /**
     * This is the fallback holder for unrecognised view types. Its bind leaves the layout
     * untouched.
     */
    class TmpViewHolder(private val binding: ItemArchiveObejctBinding) : RecyclerView.ViewHolder(binding.apply {

    }.root) {
        fun bind(data: TimeLineContents) {

        }
    }

    fun submitUnReadLog(item : TimeLineContents){
        // currentList is read-only, so a mutable copy is built and submitted. DiffUtil then runs
        // against the old list and shifts existing rows down by one.
        val copyList = currentList.toMutableList()
        // The new item always goes to the top. If it has the same contentId and namespace as an
        // item already present, both rows stay in the list.
        copyList.add(0, item)
        submitList(copyList)
    }

    companion object {
        val diff = object : DiffUtil.ItemCallback<TimeLineContents>() {
            override fun areItemsTheSame(
                oldItem: TimeLineContents,
                newItem: TimeLineContents
            ): Boolean {
                // Items count as the same only when both contentId and namespace match, so equal
                // ids under different namespaces are kept as separate rows.
                return oldItem.contentId == newItem.contentId && oldItem.namespace == newItem.namespace
            }

            override fun areContentsTheSame(
                oldItem: TimeLineContents,
                newItem: TimeLineContents
            ): Boolean {
                // Uses equals on TimeLineContents. Any change it reports makes the row rebind,
                // while a move alone does not.
                return oldItem == newItem
            }
        }
    }


}

/*
 * Shows a mixed timeline list of fan-log posts, tag rows, recommended users, native ads, cheering
 * cards and empty-state rows, all read from one shared list of FanLogContentData. getItemViewType
 * turns each entry's type into a layout, and for plain posts the layout depends on the number of
 * images. onCreateViewHolder inflates the binding for that layout and gives it the needed
 * listeners. onBindViewHolder then picks a branch by holder class and casts the entry's data to
 * the type that holder expects. The list, the listeners and holderProfile are lateinit and must be
 * assigned before RecyclerView asks for items or holders.
 */
package me.brilelia.blip.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import java.text.SimpleDateFormat
import me.brilelia.blip.R
import me.brilelia.blip.adapter.holder.AdNativeViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage1ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage2ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage3ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListImage4ViewHolder
import me.brilelia.blip.adapter.holder.FanLogListTagViewHolder
import me.brilelia.blip.adapter.holder.FanLogListTextViewHolder
import me.brilelia.blip.adapter.holder.FanLogRecommendUserViewHolder
import me.brilelia.blip.adapter.holder.FortuneBannerViewHolder
import me.brilelia.blip.adapter.holder.TimelineFeedEmptyViewHolder
import me.brilelia.blip.adapter.holder.TimelineNewEmptyViewHolder
import me.brilelia.blip.databinding.ItemAdNativeBinding
import me.brilelia.blip.databinding.ItemFanlogCheeringBinding
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTagBinding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.databinding.ItemFanlogRecommendUserBinding
import me.brilelia.blip.databinding.ItemTimelineFeedEmptyBinding
import me.brilelia.blip.databinding.ItemTimelineNewEmptyBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.TimelineFeedEmptyData
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.nonePlaySystemFace
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.view.base.BaseApplication

class TimelineMainAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each listener is read only when a holder that needs it is created, so a missing assignment
     * throws only when such a row first appears.
     */
    lateinit var timelineClickListener: TimelineClickListener
    lateinit var fanLogClickListener: FanLogClickListener
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener
    lateinit var fanLogTagClickListener: FanLogTagClickListener

    lateinit var cheeringBannerListener: CheeringBannerListener
    lateinit var cheeringClickListener: FanlogCheeringClickListener

    /**
     * View-type codes are shared by the data's type field and the layouts. Type 1 in the data
     * means "post", and getItemViewType turns it into one of codes 1 to 5.
     */
    companion object {
        const val TYPE_FANLOG_LIST_TEXT = 1
        const val TYPE_FANLOG_LIST_IMAGE_1 = 2
        const val TYPE_FANLOG_LIST_IMAGE_2 = 3
        const val TYPE_FANLOG_LIST_IMAGE_3 = 4
        const val TYPE_FANLOG_LIST_IMAGE_4 = 5
        const val TYPE_TIMELINE_NEW_EMPTY = 6
        const val TYPE_TIMELINE_FEED_EMPTY = 7
        const val TYPE_RECOMMEND_USER = 8
        const val TYPE_FANLOG_TAG = 9
        const val TYPE_AD_NATIVE = 10
        const val TYPE_FANLOG_CHEERING = 11
    }

    /**
     * Every count, type lookup and bind indexes this list directly by adapter position, so its
     * entries and their data classes must stay in step with what the adapter was last told.
     */
    lateinit var holderFanLogContentList: ArrayList<FanLogContentData>
    /**
     * The viewer's own profile is passed to the post and cheering holders. The cheering holder
     * compares its userId to hide the follow button on the viewer's own card.
     */
    lateinit var holderProfile: Profile
    /**
     * The tab name goes to the post and cheering holders, and the cheering holder hides the follow
     * button when it is "feed" or "fanLog".
     */
    var holderTab = ""

    /**
     * Each branch inflates its binding with attachToRoot false, because RecyclerView attaches the
     * item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FANLOG_LIST_TEXT -> {
                val binding = ItemFanlogListTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The text post holder and all four image holders take the same pair of post and
                // recommend listeners.
                FanLogListTextViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }

            TYPE_FANLOG_LIST_IMAGE_1 -> {
                val binding = ItemFanlogListImage1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                FanLogListImage1ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }

            TYPE_FANLOG_LIST_IMAGE_2 -> {
                val binding = ItemFanlogListImage2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                FanLogListImage2ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }

            TYPE_FANLOG_LIST_IMAGE_3 -> {
                val binding = ItemFanlogListImage3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                FanLogListImage3ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }

            TYPE_FANLOG_LIST_IMAGE_4 -> {
                val binding = ItemFanlogListImage4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                FanLogListImage4ViewHolder(binding, fanLogClickListener, fanLogRecommendClickListener)
            }

            TYPE_TIMELINE_NEW_EMPTY -> {
                val binding = ItemTimelineNewEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimelineNewEmptyViewHolder(binding, timelineClickListener)
            }

            TYPE_RECOMMEND_USER -> {
                val binding = ItemFanlogRecommendUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FanLogRecommendUserViewHolder(binding, fanLogClickListener)
            }

            TYPE_FANLOG_TAG -> {
                val binding = ItemFanlogListTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FanLogListTagViewHolder(binding, fanLogTagClickListener)
            }

            TYPE_AD_NATIVE -> {
                val binding = ItemAdNativeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The ad row is the only layout created without a listener.
                AdNativeViewHolder(binding)
            }

            TYPE_FANLOG_CHEERING -> {
                val binding = ItemFanlogCheeringBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FanlogCheeringViewHolder(binding, cheeringClickListener, cheeringBannerListener)
            }

            TYPE_TIMELINE_FEED_EMPTY -> {
                val binding = ItemTimelineFeedEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimelineFeedEmptyViewHolder(binding, timelineClickListener)
            }

            else -> {
                // Any code not matched above gets the feed-empty layout, so onBindViewHolder
                // treats it like TYPE_TIMELINE_FEED_EMPTY.
                val binding = ItemTimelineFeedEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimelineFeedEmptyViewHolder(binding, timelineClickListener)
            }
        }
    }

    /**
     * The branch is chosen by holder class, not by position, so the cast is correct only while
     * each entry's data class matches the view type getItemViewType gave it. For example, a type-1
     * entry must hold FanLogData, and a type-10 entry must hold NativeAd. Anything else throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FanLogListTagViewHolder) {
            // The cast to ArrayList<String> checks only the list class at runtime, because
            // generics are erased. A list holding other element types fails later, where the
            // holder reads an element.
            holder.onBind(holderFanLogContentList[position].data as ArrayList<String>)
        } else if (holder is FanLogListTextViewHolder) {
            holder.onBind(holderFanLogContentList[position].data as FanLogData, holderTab, holderProfile)
        } else if (holder is FanLogListImage1ViewHolder) {
            holder.onBind(holderFanLogContentList[position].data as FanLogData, holderTab, holderProfile)
        } else if (holder is FanLogListImage2ViewHolder) { // 내용 밑 사진 2개
            // All four image layouts bind the same FanLogData and differ only in how many pictures
            // the layout shows.
            holder.onBind(holderFanLogContentList[position].data as FanLogData, holderTab, holderProfile)
        } else if (holder is FanLogListImage3ViewHolder) {
            holder.onBind(holderFanLogContentList[position].data as FanLogData, holderTab, holderProfile)
        } else if (holder is FanLogListImage4ViewHolder) {
            holder.onBind(holderFanLogContentList[position].data as FanLogData, holderTab, holderProfile)
        } else if (holder is TimelineFeedEmptyViewHolder) {
            // Holders from the fallback branch of onCreateViewHolder also land here, so their data
            // is cast to TimelineFeedEmptyData.
            holder.onBind(holderFanLogContentList[position].data as TimelineFeedEmptyData)
        } else if (holder is FanLogRecommendUserViewHolder) {
            holder.onBind(holderFanLogContentList[position].data as RecommendFanLogDay)
        } else if (holder is AdNativeViewHolder) {
            holder.onBind(holderFanLogContentList[position].data as NativeAd)
        } else if (holder is FortuneBannerViewHolder) {
            // This holder binds without any data from the list.
            holder.onBind()
        } else if (holder is FanlogCheeringViewHolder) {
            // The cheering holder's method is bind, not onBind, and it takes the tab and the
            // viewer's profile as well.
            holder.bind(holderFanLogContentList[position].data as CheeringInfo, holderTab, holderProfile)
        }
    }

    /**
     * Only type 1 is refined, by the size of the post's images. Null or empty gives
     * TYPE_FANLOG_LIST_TEXT. One to three give codes 2 to 4. Any larger count, such as 7, gives
     * TYPE_FANLOG_LIST_IMAGE_4 (5). Every other type is returned unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        val type = holderFanLogContentList[position].type
        return when (type) {
            TYPE_FANLOG_LIST_TEXT -> {
                val model = holderFanLogContentList[position].data as FanLogData
                when (model.images?.size ?: 0) {
                    0 -> TYPE_FANLOG_LIST_TEXT
                    1 -> TYPE_FANLOG_LIST_IMAGE_1
                    2 -> TYPE_FANLOG_LIST_IMAGE_2
                    3 -> TYPE_FANLOG_LIST_IMAGE_3
                    else -> TYPE_FANLOG_LIST_IMAGE_4
                }
            }

            else -> type
        }
    }

    /**
     * One row per list entry, with no extra header or footer rows.
     */
    override fun getItemCount(): Int {
        return holderFanLogContentList.size
    }

    /**
     * Holds the views of one cheering card. Holders are reused, so bind resets every text,
     * visibility, selection and click handler from the given item each time.
     */
    class FanlogCheeringViewHolder(
        private val binding: ItemFanlogCheeringBinding,
        val listener: FanlogCheeringClickListener,
        var cheeringBannerListener: CheeringBannerListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * SimpleDateFormat is built with the device's default locale, so day and month names
         * follow it.
         */
        @SuppressLint("SimpleDateFormat")
        fun bind(item: CheeringInfo, tab: String, myProfile: Profile) {
            // A null profile or image is passed through as null, and the same nonePlaySystemFace()
            // value is given for both extra arguments.
            binding.ivProfile.loadImageCircle(
                item.profile?.image,
                nonePlaySystemFace(),
                nonePlaySystemFace()
            )

            // Frame id 0 is used when there is no profile.
            binding.ivProfileFrame.setProfileFrame(item.profile?.frameId ?: 0)
            // The name row shows nicknameLtr while tvNickName shows nickname. Both fall back to
            // the cheering_blip string when absent.
            binding.tvName.text = item.profile?.nicknameLtr ?: binding.root.context.getString(R.string.cheering_blip)
            // A missing profile counts as not followed, which picks the "follow" text and an
            // unselected state.
            val isFollowing = item.profile?.isUserFollowing ?: false
            binding.tvFollow.text = itemView.context.getString(
                if (isFollowing) R.string.str_regit_artist_following
                else R.string.str_regit_artist_follow
            )
            binding.tvFollow.isSelected = isFollowing
            // The button is hidden if any one condition holds: no nickname (which includes a null
            // profile), the card is the viewer's own, or the tab is "feed" or "fanLog". For
            // example, another user's named card on tab "" shows the button.
            binding.tvFollow.visibility = if (item.profile?.nickname.isNullOrEmpty() || item.profile?.userId == myProfile.userId || tab == "feed" || tab == "fanLog") View.GONE else View.VISIBLE
            // Only an empty message is replaced. A message of spaces is shown as is, and the
            // default title is filled with the current artist name.
            binding.tvCheering.text = item.message.ifEmpty {
                binding.root.context.getString(
                    R.string.challenge_support_default_title,
                    BaseApplication.instance.currentArtistName
                )
            }
            binding.tvNickName.text = item.profile?.nickname ?: binding.root.context.getString(R.string.cheering_blip)

            // Handlers are set again on every bind so that they capture this item and not the one
            // the holder showed before. With no profile the taps do nothing.
            binding.vProfile.setOnClickListener {
                item.profile?.let { listener.clickProfile(it) }
            }
            binding.tvName.setOnClickListener {
                item.profile?.let { listener.clickProfile(it) }
            }
            binding.tvFollow.setOnClickListener {
                // The follow state is read again at tap time from the item, and the card's id is
                // sent with the profile.
                val isUserFollowing = item.profile?.isUserFollowing ?: false
                item.profile?.let { listener.clickFollow(it, isUserFollowing, item.id) }
            }
            // Korean and Japanese get a month-day pattern with the weekday in brackets. Every
            // other language gets weekday, short month name and day.
            binding.tvDisplayTime.text = when (getLanguage()) {
                "ko" -> {
                    SimpleDateFormat("MM월 dd일(EEE)").format(
                        parseUTC(item.regTime)
                    )
                }

                "ja" -> {
                    SimpleDateFormat("MM月dd日(EEE)").format(
                        parseUTC(item.regTime)
                    )
                }

                else -> {
                    SimpleDateFormat("(EEE) MMM dd").format(
                        parseUTC(item.regTime)
                    )
                }
            }

            // A tap on the card body always calls moveWeb, whatever the item.
            binding.cvMain.setOnClickListener {
                cheeringBannerListener.moveWeb()
            }

            binding.ivLike.setOnClickListener {
                // The like is applied at once. The selection flips and myLikeState and likeCount are
                // changed on the item itself before the listener is told. For example, 5 becomes 6
                // with clickLike(id, true), and a second tap gives 5 with false.
                binding.ivLike.isSelected = !binding.ivLike.isSelected
                item.myLikeState = if (binding.ivLike.isSelected) 1 else 0
                binding.tvLikeCount.text = if (binding.ivLike.isSelected) {
                    item.likeCount += 1
                    item.likeCount.toString()
                } else {
                    item.likeCount -= 1
                    item.likeCount.toString()
                }

                // isSelected has already been flipped here, so the listener gets the new state.
                cheeringBannerListener.clickLike(item.id, binding.ivLike.isSelected)
            }
            // The like state and count are set from the item after the handler is attached.
            // Because a tap changes the item itself, rebinding a recycled view shows the updated
            // count.
            binding.ivLike.isSelected = item.myLikeState == 1
            binding.tvLikeCount.text = item.likeCount.toString()
        }
    }
}

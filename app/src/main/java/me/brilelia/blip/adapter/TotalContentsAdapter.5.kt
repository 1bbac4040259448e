package me.brilelia.blip.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Locale
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Feeds both fanlog holder layouts from one list of TimeLineContents; DiffUtil uses the supplied
 * callback to work out item changes.
 */
class TotalContentsAdapter(diffCallback: DiffUtil.ItemCallback<TimeLineContents>) :
    ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Must be assigned before any TimeLineFanLogListImage2ViewHolder is built, because a lateinit
     * read before assignment throws.
     */
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    class TimeLineFanLogListImage1ViewHolder(
        private val binding: ItemFanlogListImage1Binding,
        private val listener: TimeLineFanlogListener,
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        override fun onLongClick(text: String?) {
        }

        override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovementHashtag.LinkType?, isMoveLink: Boolean) {
            // Only link taps are forwarded; any other tap on the text acts as a tap on the whole
            // item.
            if (isMoveLink) {
                listener.fanLogTextItemClick(getData(), linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }
    }

    class TimeLineFanLogListImage2ViewHolder(
        private val binding: ItemFanlogListImage2Binding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener,
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        private val fanLogRecommendFollowLayoutManager by lazy {
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        }
        private val rvFanLogRecommendFollowList by lazy { arrayListOf<Profile>() }
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
        // Translation is offered only when the post's language differs from the device locale
        private val isTranslateVisible by lazy { data.lang != null && !Locale.getDefault().toString().contains(data.lang!!) }
        private var currentItemPosition = -1
        /**
         * Every click handler reads this, so it must be set before the view can receive input.
         */
        lateinit var data: FanLogData

        init {
            with(binding) {
                clMain.setOnClickListener { listener.fanLogListviewItemClick(data) }
                vProfile.setOnClickListener { listener.fanLogProfileClick(data) }

                tvName.setOnClickListener { listener.fanLogProfileClick(data) }
                ivMore.setOnClickListener { listener.fanLogMoreItemClick(data) }
                vRecommendDelete.setOnClickListener {
                    fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
                }
                ivMainLeftTop.setOnClickListener { listener.fanLogImageItemClick(data,0) }
                ivMainLeftTop.setOnLongClickListener {
                    listener.fanLogImageItemLongClick(data,0)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }
                ivMainRightTop.setOnClickListener { listener.fanLogImageItemClick(data,1) }
                ivMainRightTop.setOnLongClickListener {
                    listener.fanLogImageItemLongClick(data,1)
                    true
                }
                vSchedule.setOnClickListener { listener.fanLogListviewScheduleItemClick(data) }
                // Passes the requested new state, the opposite of what the icon currently shows.
                ivLike.setOnClickListener { listener.fanLogLikeClick(data, !binding.ivLike.isSelected, currentItemPosition) }
                vLike.setOnBlockClick { listener.fanLogLikeUserClick(data) }
                vComment.setOnBlockClick { listener.fanLogCommentClick(data) }
                tvFollow.setOnClickListener {
                    // A missing author counts as not followed, so the tap asks to follow.
                    val isCurrentUserFollowing: Boolean = data.author?.isUserFollowing ?: false
                    listener.fanLogFollowClick(data, !isCurrentUserFollowing)
                }
                clChallenge.setOnBlockClick { listener.fanLogChallengeNoticeClick(data) }
                vTranslate.setOnClickListener { listener.fanLogTranslateItemClick(data, currentItemPosition) }
            }

            // The adapter gets this holder's own list, so later changes to that list belong to
            // this item only.
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                setList(rvFanLogRecommendFollowList)
                setListener(fanLogRecommendClickListener)
            }

            // Change animations are turned off so rebinding a recommendation row does not
            // crossfade. The cast expects the default animator, which is a SimpleItemAnimator.
            binding.rvRecommend.run {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            currentItemPosition = -1
        }
        override fun onLongClick(text: String?) {
        }
        override fun onLinkClicked(
            linkText: String?,
            linkType: TextViewClickMovementHashtag.LinkType?,
            isMoveLink: Boolean
        ) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }
    }

}

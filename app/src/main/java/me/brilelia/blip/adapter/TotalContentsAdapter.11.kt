package me.brilelia.blip.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.widget.ImageView
import java.util.Locale
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class TotalContentsAdapter(diffCallback: DiffUtil.ItemCallback<TimeLineContents>) :
    ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diffCallback) {
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    class TimeLineFanLogListImage4ViewHolder(
        private val binding: ItemFanlogListImage4Binding,
        private val listener: TimeLineFanlogListener
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }

        override fun onLongClick(text: String) {}

        private fun onLoadImage(index: Int, imageView: ImageView) {
            val images = data.images
            if (images != null) {
                // `index` must be within the image list; a null list leaves the view unchanged.
                imageView.loadImageSize(images[index], 0, thumb150())
            }
        }
    }

    class TimeLineFanLogListTextViewHolder(
        private val binding: ItemFanlogListTextBinding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        lateinit var data: FanLogData
        private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false) }

        private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
            arrayListOf()
        }

        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

        // Offered when the post's language is not part of the device locale.
        private val isTranslateVisible: Boolean by lazy {
            // With a device locale of "ko_KR" and lang "en", the check is true and translation is
            // offered; with "en_US" and "en" it is false.
            data.lang != null && !Locale.getDefault().toString()
                .contains(data.lang!!)
        }

        /**
         * Passed to the like and translate callbacks; holds RecyclerView.NO_POSITION (-1) until
         * assigned.
         */
        private var currentItemPosition: Int = RecyclerView.NO_POSITION

        init {
            // These click handlers are attached once and read `data` when tapped, so each acts on
            // whatever item was bound last; a tap before `data` is assigned throws.
            binding.clMain.setOnClickListener { listener.fanLogListviewItemClick(data) }
            binding.vProfile.setOnClickListener { listener.fanLogProfileClick(data) }
            binding.tvName.setOnClickListener { listener.fanLogProfileClick(data) }
            binding.ivMore.setOnClickListener { listener.fanLogMoreItemClick(data) }
            binding.vRecommendDelete.setOnClickListener {
                fanLogRecommendClickListener.fanLogRecommendCloseClick(
                    data.id
                )
            }
            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(
                    data
                )
            }
            binding.ivLike.setOnClickListener {
                listener.fanLogLikeClick(
                    data,
                    !binding.ivLike.isSelected,
                    currentItemPosition
                )
            }
            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(
                    data
                )
            }
            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(
                    data
                )
            }
            binding.tvFollow.setOnClickListener {
                listener.fanLogFollowClick(
                    data,
                    (data.author?.isUserFollowing ?: false).not()
                )
            }
            binding.clChallenge.setOnBlockClick { listener.fanLogChallengeNoticeClick(data) }
            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(
                    data,
                    currentItemPosition
                )
            }
            fanLogRecommendFollowAdapter =
                FanLogRecommendFollowAdapter().apply {
                    list = rvFanLogRecommendFollowList
                    listener = fanLogRecommendClickListener
                }
            // Turning off change animations stops the nested list from cross-fading a recommended
            // profile row when that row alone is updated. The cast requires the RecyclerView's
            // item animator to be a SimpleItemAnimator.
            binding.rvRecommend.apply {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            // A link tap that does not navigate is treated as a tap on the whole row.
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }
    }
}

package me.brilelia.blip.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.widget.ImageView
import java.util.Locale
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Rows are diffed with TimeLineContentsDiffCallback, so submitted lists update only the rows that
 * changed.
 */
class TotalContentsAdapter :
    ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(TimeLineContentsDiffCallback()) {

    /**
     * Must be assigned before any TimeLineFanLogListImage3ViewHolder is built, or reading it
     * throws.
     */
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    class TimeLineFanLogListImage2ViewHolder(
        private val binding: ItemFanlogListImage2Binding,
        private val listener: TimeLineFanlogListener,
    ) : RecyclerView.ViewHolder(binding.root),
        TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        /**
         * A null images list or null entry skips loading and leaves the view unchanged.
         */
        private fun onLoadImage(index: Int, imageView: ImageView) {
            getData().images?.get(index)?.let {
                imageView.loadImageSize(
                    path = it,
                    defRes = 0,
                    dimension = thumb150()
                )
            }
        }

        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            // Taps that are not links go through clMain, so tapping text behaves like tapping the
            // item.
            if (isMoveLink) {
                listener.fanLogTextItemClick(getData(), linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }

        override fun onLongClick(text: String) {

        }
    }

    class TimeLineFanLogListImage3ViewHolder(
        private val binding: ItemFanlogListImage3Binding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) : RecyclerView.ViewHolder(binding.root),
        TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        lateinit var data: FanLogData
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
        private val fanLogRecommendFollowLayoutManager by lazy {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        private val rvFanLogRecommendFollowList by lazy {
            arrayListOf<Profile>()
        }
        /**
         * Evaluated once, on first access, from the data set at that moment. Shown when a language
         * is set and the default locale string lacks it: lang "en" under "en_US" hides it.
         */
        private val isTranslateVisible by lazy {
            (data.lang != null && !Locale.getDefault().toString().contains(data.lang!!))
        }
        private var currentItemPosition: Int = 0

        /**
         * These handlers read data when tapped, so data must be assigned before any click, or the
         * lateinit access throws.
         */
        init {
            binding.clMain.setOnClickListener {
                listener.fanLogListviewItemClick(data)
            }
            binding.vProfile.setOnClickListener {
                listener.fanLogProfileClick(data)
            }
            binding.tvName.setOnClickListener {
                listener.fanLogProfileClick(data)
            }
            binding.ivMore.setOnClickListener {
                listener.fanLogMoreItemClick(data)
            }
            binding.vRecommendDelete.setOnClickListener {
                fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
            }
            binding.ivMainLeftTop.setOnClickListener {
                listener.fanLogImageItemClick(data, 0)
            }
            // Returning true consumes the long press so the plain click does not fire after it.
            binding.ivMainLeftTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 0)
                true
            }
            binding.ivMainRightTop.setOnClickListener {
                listener.fanLogImageItemClick(data, 1)
            }
            binding.ivMainRightTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 1)
                true
            }
            binding.ivMainRightBottom.setOnClickListener {
                // With exactly three images the bottom-right tile opens index 2; any other count,
                // null included, opens index 3.
                listener.fanLogImageItemClick(data, if (data.images?.size == 3) 2 else 3)
            }
            binding.ivMainRightBottom.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, if (data.images?.size == 3) 2 else 3)
                true
            }
            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data)
            }
            binding.ivLike.setOnClickListener {
                // Sends the inverted selection state as the requested new like state.
                listener.fanLogLikeClick(
                    data,
                    !binding.ivLike.isSelected,
                    currentItemPosition
                )
            }
            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(data)
            }

            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(data)
            }
            binding.tvFollow.setOnClickListener {
                // A null author counts as not followed, so the tap requests a follow.
                val isFollow = data.author?.isUserFollowing ?: false
                listener.fanLogFollowClick(data, !isFollow)
            }
            binding.clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data)
            }
            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(data, currentItemPosition)
            }
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                setList(rvFanLogRecommendFollowList)
                setListener(fanLogRecommendClickListener)
            }
            binding.rvRecommend.adapter = fanLogRecommendFollowAdapter
            binding.rvRecommend.layoutManager = fanLogRecommendFollowLayoutManager
            (binding.rvRecommend.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // No position until the holder is bound
            currentItemPosition = -1
        }

        override fun onLinkClicked(
            linkText: String,
            linkType: TextViewClickMovementHashtag.LinkType,
            isMoveLink: Boolean
        ) {
            if (isMoveLink) listener.fanLogTextItemClick(data, linkText, linkType)
            else binding.clMain.performClick()
        }

        override fun onLongClick(text: String) {

        }
    }

}

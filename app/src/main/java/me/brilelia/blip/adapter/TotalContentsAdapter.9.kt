package me.brilelia.blip.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.gone
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class TotalContentsAdapter : ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(TIMELINE_CONTENTS_COMPARATOR) {

    /**
     * Must be assigned before it is first read, otherwise lateinit throws.
     */
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    class TimeLineFanLogListImage3ViewHolder(
        private val binding: ItemFanlogListImage3Binding,
        private val listener: TimeLineFanlogListener
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        /**
         * Handlers read data when they fire, so it must be assigned before the first click or it
         * throws.
         */
        lateinit var data: FanLogData
        private val clp : Int

        private fun onLoadImage(index: Int, imageView: ImageView) {
            data.images?.let {
                // When images is null nothing is loaded into the view.
                imageView.loadImageSize(it[index], 0, thumb150())
            }
        }

        init {
            // Read once at construction, so this holds the layout's original bottom padding.
            clp = binding.clMain.paddingBottom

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

            binding.ivMain1.setOnClickListener {
                listener.fanLogImageItemClick(data, 0)
            }

            binding.ivMain1.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 0)
                // Returning true consumes the long press, so the ordinary click does not fire as
                // well.
                true
            }

            binding.ivMain2.setOnClickListener {
                listener.fanLogImageItemClick(data, 1)
            }

            binding.ivMain2.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 1)
                true
            }

            binding.ivMain3.setOnClickListener {
                listener.fanLogImageItemClick(data, 2)
            }

            binding.ivMain3.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 2)
                true
            }

            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data)
            }

            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(data)
            }

            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(data)
            }

            binding.tvFollow.setOnClickListener {
                // A missing author counts as not followed, so the click asks to follow (true).
                val currentFollowState = data.author?.isUserFollowing ?: false
                listener.fanLogFollowClick(data, currentFollowState.not())
            }

            binding.clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data)
            }

            binding.tvText.setOnLongClickListener {
                listener.fanLogTextItemCopy(data)

                true
            }


            binding.tvText.onTextViewClickMovementListener = this

            binding.vTranslate.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is being removed or a layout
                // update is pending, so the listener can receive -1.
                listener.fanLogTranslateItemClick(data, adapterPosition)
            }
        }

        /**
         * Taps that are not on a link are passed to clMain, so tapping the text acts like tapping
         * the item.
         */
        override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovementHashtag.LinkType?, isMoveLink: Boolean) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                //event parent clickEvent
                binding.clMain.performClick()
            }
        }

        override fun onLongClick(text: String) {

        }
    }

    class TimeLineFanLogListImage4ViewHolder(
        private val binding: ItemFanlogListImage4Binding,
        val listener: TimeLineFanlogListener,
        private val fanLogRecommendClickListener: FanLogRecommendClickListener
    ) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        lateinit var data: FanLogData

        private val fanLogRecommendFollowLayoutManager by lazy {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }
        private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
            ArrayList()
        }
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

        // Translation is offered when the post's language differs from the device locale
        private val isTranslateVisible by lazy {
            // Lazy, so it is computed once per holder from the first bound item and not refreshed
            // when the holder is reused. For example, locale "en_US" with lang "en" gives false,
            // and a null lang also gives false.
            data.lang?.let {
                !Locale.getDefault().toString().contains(data.lang!!)
            } ?: run {
                false
            }
        }

        private var currentItemPosition = 0

        /**
         * Stores the item and position that the click handlers use later.
         */
        fun onBind(item: FanLogData, tab: String, profile1: Profile?, isMyFanLog: Boolean = false, position: Int) {
            data = item
            currentItemPosition = position
        }

        /**
         * Three states. With isTranslate the translation replaces the body and the label is
         * hidden. A blank translation restores the original text and the default label. Otherwise
         * the translation goes only into the label.
         */
        fun onBindTranslate(translate: String, isTranslate: Boolean) {
            when {
                isTranslate -> {
                    binding.tvText.text = translate
                    binding.tvTranslate.gone()
                }
                translate.isBlank() -> {
                    // A null text is shown as an empty string.
                    binding.tvText.text = data.text?: ""
                    binding.ivTranslate.isSelected = false
                    binding.tvTranslate.text = binding.root.context.getString(R.string.fanlog_translate)
                }
                else -> {
                    binding.tvTranslate.text = translate
                    binding.ivTranslate.isSelected = false
                }
            }
        }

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

            binding.ivMainLeftTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 0)
                true
            }

            binding.ivMainLeftBottom.setOnClickListener {
                // Indices follow row order: 0 top-left, 1 top-right, 2 bottom-left, 3
                // bottom-right. With three images both bottom views report index 2.
                listener.fanLogImageItemClick(data, 2)
            }

            binding.ivMainLeftBottom.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 2)
                true
            }

            binding.ivMainRightTop.setOnClickListener {
                listener.fanLogImageItemClick(data, 1)
            }

            binding.ivMainRightTop.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 1)
                true
            }

            // With only three images the bottom-right view shows the third one
            binding.ivMainRightBottom.setOnClickListener {
                listener.fanLogImageItemClick(data,
                    if (data.images?.size == 3) 2
                    else 3
                )
            }

            binding.ivMainRightBottom.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data,
                    if (data.images?.size == 3) 2
                    else 3
                )
                true
            }

            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data)
            }

            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(data)
            }

            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(data)
            }

            binding.tvFollow.setOnClickListener {
                val currentFollowState = data.author?.isUserFollowing ?: false
                listener.fanLogFollowClick(data, currentFollowState.not())
            }

            binding.clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data)
            }

            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(data, currentItemPosition)
            }

            binding.ivLike.setOnClickListener {
                // Sends the requested new like state, the opposite of what is shown now.
                listener.fanLogLikeClick(data, binding.ivLike.isSelected.not(), currentItemPosition)
            }

            // The nested adapter is given this holder's own list, which is created once and lives
            // as long as the holder.
            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                setList(rvFanLogRecommendFollowList)
                setListener(fanLogRecommendClickListener)
            }

            // Change animations are disabled so that updated rows in the recommendation list
            // redraw in place without a cross-fade.
            binding.rvRecommend.apply {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // The property initializer sets 0 first and this init block runs after it, so until
            // onBind stores a real position the translate and like clicks report
            // RecyclerView.NO_POSITION (-1).
            currentItemPosition = RecyclerView.NO_POSITION
        }

        override fun onLinkClicked(linkText: String?, linkType: TextViewClickMovementHashtag.LinkType?, isMoveLink: Boolean) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data, linkText, linkType)
            } else {
                binding.clMain.performClick()
            }
        }

        override fun onLongClick(text: String) {

        }
    }
}

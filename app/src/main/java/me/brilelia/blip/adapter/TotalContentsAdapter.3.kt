package me.brilelia.blip.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.databinding.ItemFanlogRecommendUserBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.getFanLogSkinSourceData
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Both listeners are lateinit and must be assigned before any view holder is created.
 */
class TotalContentsAdapter : ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diffCallback()) {

    lateinit var fanLogClickListener: TimeLineFanlogListener
    lateinit var fanLogRecommendClickListener: FanLogRecommendClickListener

    class TimeLineFanLogListImage1ViewHolder(private val binding: ItemFanlogListImage1Binding, val listener: TimeLineFanlogListener, private val fanLogRecommendClickListener: FanLogRecommendClickListener) :
        RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        /**
         * -1 means no position was recorded; like and translate callbacks get it unchanged.
         */
        private var currentItemPosition = -1

        private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy {
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        }

        private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
            ArrayList()
        }

        // Translation is offered when the post's language is not part of the device locale
        private val isTranslateVisible: Boolean by lazy {
            // Evaluated once on first read and reads `data`, so it throws if read before `data` is
            // assigned. With lang "ko" and a default locale of "ko_KR" the check yields false;
            // with "en" it yields true.
            return@lazy if (data.lang != null) !Locale.getDefault().toString().contains(data.lang!!) else false
        }

        lateinit var data: FanLogData
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

        init {
            // Listeners are set once per holder and read `data` only when clicked, so they act on
            // whatever item was bound last.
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
            binding.ivMain.setOnClickListener {
                listener.fanLogImageItemClick(data, 0)
            }
            binding.ivMain.setOnLongClickListener {
                listener.fanLogImageItemLongClick(data, 0)
                return@setOnLongClickListener true
            }
            binding.vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data)
            }
            binding.ivLike.setOnClickListener {
                // Sends the opposite of the current selected state as the wanted like state, plus
                // the position so the caller can refresh that row.
                listener.fanLogLikeClick(data, !binding.ivLike.isSelected, currentItemPosition)
            }
            binding.vLike.setOnBlockClick {
                listener.fanLogLikeUserClick(data)
            }
            binding.vComment.setOnBlockClick {
                listener.fanLogCommentClick(data)
            }
            binding.tvFollow.setOnClickListener {
                // A missing author counts as not followed, so the click asks to follow.
                val isUserFollowing = data.author?.isUserFollowing() ?: false
                listener.fanLogFollowClick(data, !isUserFollowing)
            }
            binding.clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data)
            }
            binding.vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(data, currentItemPosition)
            }

            fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
                // The adapter gets this holder's own list, so new rows go into this list instead
                // of replacing it.
                setList(rvFanLogRecommendFollowList)

                setListener(fanLogRecommendClickListener)
            }
            binding.rvRecommend.apply {
                adapter = fanLogRecommendFollowAdapter
                layoutManager = fanLogRecommendFollowLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    class TimLineFanlogRecommendUserViewHolder(private val binding: ItemFanlogRecommendUserBinding, val fanLogClickListener: TimeLineFanlogListener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Passed with each recommend callback so the listener knows which timeline entry was
         * tapped.
         */
        var contentId : Long = 0L
        lateinit var data : RecommendFanLogDay

        val linearLayoutManager: LinearLayoutManager by lazy {
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        }

        private val rvList: ArrayList<FanLogCalendarWeekModel> by lazy {
            ArrayList()
        }

        var fanLogCalendarWeekAdapter: FanLogCalendarWeekAdapter

        init {
            binding.clMain.setOnClickListener {
                fanLogClickListener.fanLogRecommendProfileClick(contentId, data.userProfile)
            }
            binding.vProfile.setOnClickListener {
                fanLogClickListener.fanLogRecommendProfileClick(contentId, data.userProfile)
            }
            binding.tvFollow.setOnBlockClick {
                val isUserFollowing = data.userProfile.isUserFollowing()
                // A null follow state counts as not followed, so the click asks to follow.
                fanLogClickListener.fanLogRecommendFollowClick(contentId, data.userProfile, !(isUserFollowing ?: false))
            }
            binding.vMain.setOnClickListener {
                fanLogClickListener.fanLogRecommendProfileClick(contentId, data.userProfile)
            }

            fanLogCalendarWeekAdapter = FanLogCalendarWeekAdapter(FanLogCalendarFilter(false, false)).apply {
                setList(rvList)
                setHolderWhere("recommend")
                // Empty listener; FanLogClickListener's members have default bodies, so taps in
                // the week list do nothing here.
                setListener(object : FanLogClickListener {})
            }

            binding.rvMain.apply {
                adapter = fanLogCalendarWeekAdapter
                layoutManager = linearLayoutManager
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        fun onBind(contentId: Long, item: RecommendFanLogDay) {
            this.contentId = contentId
            data = item
            val profile = item.userProfile
            binding.ivProfile.loadImageCircle(profile.image, noneFace(), noneFace())
            // A missing frame id falls back to 0.
            setProfileFrame(binding.ivProfileFrame, profile.frameId?:0)
            binding.tvName.text = removeCombiningMarks(profile.nicknameLtr)
            binding.tvIntroduce.setTextEmptyCheck(profile.introduction, "", false)

            val isUserFollowing = profile.isUserFollowing()?: false
            binding.tvFollow.text = itemView.context.getString(if (isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isUserFollowing

            val fanLogSkinSourceData = FanLogSkinSourceData(0)
            getFanLogSkinSourceData(itemView.context, fanLogSkinSourceData, 0, 0)
            // Clears and refills the same list the week adapter holds, so it sees the new rows
            // without getting a new list.
            rvList.apply {
                clear()
                addAll(item.fanLogDayList)
            }
            fanLogCalendarWeekAdapter.apply {
                setHolderFanLogSkinSourceData(fanLogSkinSourceData)
                // A full refresh, since every row may have changed.
                notifyDataSetChanged()
            }
        }
    }
}

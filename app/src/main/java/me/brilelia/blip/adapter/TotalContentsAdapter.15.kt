package me.brilelia.blip.adapter

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.Date
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTimelineTopicPollBinding
import me.brilelia.blip.listener.TimeLineTopicListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTopicPollParsing
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck

class TotalContentsAdapter(): ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diffCallback) {
    
    inner class TopicPollViewHolder(
        private val binding: ItemTimelineTopicPollBinding,
        private val listener: TimeLineTopicListener
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(item: TopicPoll, position: Int) {
            binding.firstLay.isVisible = item.isFirst == true
            
            // The balloon shows only on the first item and stays hidden on later binds once
            // isAnimationDone is set.
            binding.balloonLay.isVisible = item.isFirst == true && !item.isAnimationDone
            
            // 풍선 클릭 시 애니메니션 종료 및 없애기.
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate()
                    .alpha(0f)
                    .start()
                item.isAnimationDone = true
            }
            
            // isFirst 일 경우 애니메이션 시작.
            if (item.isFirst == true) {
                val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    
                    }
                    
                    override fun onAnimationEnd(p0: Animation?) {
                    
                        if (binding.balloonLay.isVisible) {
                            binding.balloonLay.animate()
                                .alpha(0f)
                                .start()
                        }
                    
                        // This is marked done even when the balloon was already hidden, so
                        // rebinding does not replay it.
                        item.isAnimationDone = true
                    }
                    
                    override fun onAnimationRepeat(p0: Animation?) {
                    
                    }
                    
                })
            
                binding.balloonLay.startAnimation(anim)
            }
            
            binding.ivSuperBlip.isVisible = item.author?.isSubscriptionUser == true
            // A missing zodiac count shows "0".
            binding.tvStarText.text = item.author?.zodiacCount?.setConvertStar() ?: "0"
            
            // Poll 타입 선언.
            binding.tvChip.text = if (item.allowsMultipleSelection) binding.root.context.getString(R.string.timeline_feed_poll_multiple)
            else "POLL"
            
            // 번역 보기 기능.
            binding.tvTranslate.isVisible = if (item.lang != null) {
                // Translate is offered when the default locale string does not contain the item's
                // lang. For example, locale "en_US" with lang "ko" shows it, and "ko_KR" hides it.
                Locale.getDefault().toString().contains(item.lang!!).not()
            } else false
            binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)
            binding.vTranslate.setOnClickListener {
                listener.translateClick(item)
            }
            
            // item 클릭 리스너.
            binding.root.setOnClickListener {
                listener.topicPollClick(item)
            }
            
            // 프로필 클릭 리스너.
            binding.tvName.setOnClickListener {
                item.author?.let {
                    listener.topicProfileClick(it)
                }
            }
            binding.vProfile.setOnClickListener {
                item.author?.let {
                    listener.topicProfileClick(it)
                }
            }
            
            // 팔로우 클릭 리스너.
            binding.tvFollow.setOnClickListener {
                item.author?.let {
                    // This sends the opposite of the current follow state; an unknown state counts
                    // as not following, so it requests a follow.
                    listener.topicFollowClick(it, item.topicId, !(item.author?.isUserFollowing ?: false))
                }
            }
            
            // 더 보기 클릭 리스너.
            binding.ivMore.setOnClickListener {
                listener.moreClick(item)
            }
            
            // 공유 클릭 리스너.
            binding.ivShared.setOnClickListener {
                listener.shared(item.topicId, 20)
            }
            
            // Author Data Set.
            binding.tvFollow.text = itemView.context.getString(
                if (item.author?.isUserFollowing == true) R.string.str_regit_artist_following else R.string.str_regit_artist_follow
            )
            binding.tvFollow.isSelected = item.author?.isUserFollowing == true
            binding.tvFollow.isVisible = item.author?.userId != getProfile().userId
            
            // 좋아요 클릭 리스너.
            binding.ivLike.setOnClickListener {
                // This toggles from the like state currently shown rather than from
                // item.myLikeState.
                listener.topicLike(item.topicId, !binding.ivLike.isSelected, item.likeCount)
            }
            
            binding.ivLike.isSelected = item.myLikeState == 1
            
            binding.tvTitle.text = item.title
            
            // 번역 여부 컨버터.
            val itemContentTranslate = ContentTranslate(item.isTranslate)
            
            // Poll 결과 리스트 컨버터.
            val resultList = item.getTopicPollParsing().onEach { it.isAnimation = item.isAnimation }
            
            // 어답터 설정.
            val adapter = TopicPollDetailAdapter().apply {
                // A poll with no end date is treated as open.
                close = item.endDate?.before(Date()) ?: false
                multiple = item.allowsMultipleSelection
                timeLine = true
                // Up to five options (lastIndex 4) are shown in full; from six on, only the first
                // four are shown until the item is extended. For example, 5 options show 5, and 6
                // options show 4.
                list = if (resultList.lastIndex <= 4 || item.isExtend) {
                    resultList
                } else {
                    (ArrayList(resultList.subList(0, 4)))
                }
                holderContentTranslate = itemContentTranslate
            }
            adapter.listener = object : TopicPollDetailClickListener {
                override fun rootClick() {
                    listener.topicPollClick(item)
                }
                
                override fun optionItemClick(id: Int, ) {
                    // Single-choice polls vote at once with one id; position is the one captured
                    // when this holder was bound.
                    listener.pollVote(item.topicId, listOf(id), position)
                    item.isAnimation = false
                }
                
                override fun optionItemClick(selectorPosition: Int, isSelect: Boolean) {
                    // selectorPosition indexes the displayed list, which may be the four-item
                    // copy.
                    adapter.list[selectorPosition].isSelected = isSelect
                    adapter.notifyItemChanged(selectorPosition)
                    
                    binding.tvConfirm.isSelected = adapter.list.any { it.isSelected }
                }
                
                override fun optionItemClick(selectorPosition: Int, isSelect: Boolean, isResult: Boolean, animationCallback: () -> Unit) {
                    
                    if (isResult) {
                       // This resets every option in resultList, not just the visible rows, so
                       // exactly one option ends up selected even when the list is collapsed.
                       resultList.forEachIndexed { index, poll ->
                           poll.isSelected = selectorPosition == index
                           poll.result = false
                       }
    
                       // Every row's selection and result flags change, so the whole list is
                       // refreshed rather than a single item.
                       adapter.notifyDataSetChanged()
                       
                        animationCallback()
    
                        item.isAnimation = true
                        // isAgain lets the confirm button send a new vote even though mySelection
                        // is already set.
                        item.isAgain = true
                    }
    
                    binding.tvConfirm.isSelected = adapter.list.any { it.isSelected }
                }
    
                override fun resultAnimationDone() {
                    item.isAnimation = true
                }
            }
            
            bindSetExtendText(item, this@TopicPollViewHolder)
            
            // The more toggle appears only when there are more than five options, matching the
            // cut-off used when the adapter list is built.
            binding.tvMore.isVisible = resultList.lastIndex > 4
            binding.vMore.setOnClickListener {
                item.isExtend = item.isExtend.not()
                
                bindSetExtendText(item, this@TopicPollViewHolder)
                
                // The collapsed list is a new ArrayList, but it holds the same option objects as
                // resultList, so selection flags changed through either list are seen by both.
                val list = if (item.isExtend) resultList else ArrayList(resultList.subList(0, 4))
                
                adapter.list = list
                adapter.notifyDataSetChanged()
            }
            
            binding.rvOption.apply {
                this.adapter = adapter
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            
            // 데이터 셋.
            dataSet(item)
            
            // 컨펌 버튼.
            binding.tvConfirm.text = binding.root.context.getString(
                if (item.result?.mySelection == null) {
                    R.string.str_topic_vote
                } else {
                    R.string.str_topic_vote_re
                }
            )
            
            // Confirm starts unselected on each bind and is selected again only by option clicks.
            binding.tvConfirm.isSelected = false
            
            binding.tvConfirm.isVisible = item.allowsMultipleSelection
            
            binding.tvConfirm.setOnClickListener {
                // After a vote, confirm reports instead of voting until the user reopens the
                // choice through the result view.
                if (item.result?.mySelection != null && !item.isAgain) {
                    listener.pollVoteNotSelectItem()
                } else {
                    item.isAnimation = false
                    item.isAgain = false
                    // Only ids in adapter.list are sent, so when the list is collapsed only the
                    // first four options are considered.
                    listener.pollVote(item.topicId, adapter.list.filter { it.isSelected }.map { it.id }, position)
                }
            }
            
            
        }
        
        private fun bindSetExtendText(poll: TopicPoll, holder: TopicPollViewHolder) {
            holder.binding.tvMore.text = holder.binding.root.context.getString(if (poll.isExtend) R.string.timeline_feed_compact else R.string.str_common_more)
        }
        
        private fun dataSet(data: TopicPoll) = binding.apply {
            
            ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
            ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
            
            tvName.setTextEmptyCheck(data.author?.nicknameLtr, default = "", isMarquee = true)
            tvDisplayTime.text = data.regDate.getContentDateConvert(root.context)
            
            tvMultiple.isVisible = data.allowsMultipleSelection
            ivLike.isSelected = data.myLikeState == 1
            tvLikeCount.text = data.likeCount.toLong().getNumberComma()
            tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        }
    }
}

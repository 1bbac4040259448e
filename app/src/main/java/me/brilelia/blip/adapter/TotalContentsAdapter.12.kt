package me.brilelia.blip.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * List adapter for timeline contents; list updates are diffed through DiffCallback rather than
 * replaced wholesale.
 */
class TotalContentsAdapter :
    ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(DiffCallback<TimeLineContents>()) {

    // Binds a text fan log item of the timeline and wires up its click handling.
    class TimeLineFanLogListTextViewHolder(itemView: View, private val binding: ItemFanlogListTextBinding, private val listener: TimeLineFanlogListener) :
        RecyclerView.ViewHolder(itemView),
        TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        /**
         * lateinit: must be assigned before onBind runs, or the access below throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
        private var currentItemPosition = 0
        fun onBind(
            item: FanLogData,
            tab: String,
            profile: Profile,
            isMyFanLog: Boolean,
            position: Int
        ) {
            // Stored first because the lines below and onLinkClicked read data!!, which throws if
            // a link is tapped before any bind.
            data = item
            binding.firstLay.visibility = if(item.isFirst == true) View.VISIBLE else View.GONE
            // The balloon shows only on the first item and only until its animation has finished
            // or it was tapped, so rebinding the same item does not bring it back.
            binding.balloonLay.visibility = if (item.isFirst == true && !item.isAnimationDone) View.VISIBLE else View.GONE
            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0f).start()
                // Marked on the item rather than the view, so the state survives the view holder
                // being recycled.
                item.isAnimationDone = true
            }

            if (item.isFirst == true) {
                val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {}
                    override fun onAnimationRepeat(p0: Animation?) {}
                    override fun onAnimationEnd(p0: Animation?) {
                        // The animation also runs when the balloon is hidden; only a visible
                        // balloon is faded out.
                        if(binding.balloonLay.visibility == View.VISIBLE) {
                            binding.balloonLay.animate().alpha(0f).start()
                        }
                        item.isAnimationDone = true
                    }
                })
                binding.balloonLay.startAnimation(animation)
            }

            this.currentItemPosition = position
            binding.ivShared.setOnClickListener { listener.fanlogShared(item.id) }

            binding.ivEmoji.setFanlogEmoji(item.emoji)
            binding.ivProfile.loadImageCircle(data!!.author?.image, noneFace(), noneFace())
            binding.ivProfileFrame.setProfileFrame(data!!.author?.frameId ?: 0)
            binding.tvName.text = (data?.author?.nicknameLtr ?: "").removeCombiningMarks()
            // Only accessLevel 0 hides the private marker; every other value shows it.
            binding.clPrivate.visibility = if (data!!.accessLevel == 0) View.GONE else View.VISIBLE

            val isFollow = item.author?.isUserFollowing ?: false
            binding.tvFollow.text = itemView.context.getString(if (isFollow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isFollow
            binding.tvFollow.visibility = if (item.author?.userId != profile.userId) View.VISIBLE else View.GONE


            // Views are reset to GONE before the checks because a recycled holder still shows the
            // previous item's state.
            binding.tvKeep.visibility = View.GONE
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                // The keep badge needs keepType 400 and one of the two tabs; a null keepType never
                // matches.
                data?.keepType.let {
                    if(it == 400) {
                        binding.tvKeep.visibility = View.VISIBLE
                    }
                }
            }
            binding.clCover.visibility = View.GONE
            // The cover marker appears only on the fanLog tab and only for the viewer's own posts.
            if (item.isCoverFanLog && tab == "fanLog") {
                if (item.author?.userId == profile.userId) {
                    binding.clCover.visibility = View.VISIBLE
                }
            }

            binding.tvDisplayTime.text = item.regDate?.getContentDateConvert(binding.root.context)

            binding.clScheduleData.visibility = View.GONE
            if (item.scheduleData != null) {
                binding.clScheduleData.visibility = View.VISIBLE
                data!!.scheduleData?.apply {
                    // Values 1 to 8 each pick a category icon; other values set no image.
                    when (typeId) {
                        1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                        2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                        3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                        4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                        5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                        6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                        7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                        8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                    }
                }

                binding.tvTitle.text = getTranslateText(item.isTranslate, data!!.scheduleData?.titleTranslate, data!!.scheduleData!!.title)
                // The extra field value, when present, is appended after the time range.
                binding.tvDate.text = data!!.scheduleData!!.startAndEndTime + (data!!.scheduleData!!.extField?.value?.let { ", $it" } ?: "")
                binding.tvMember.visibility = if (data!!.scheduleData!!.membersString != "") View.VISIBLE else View.GONE
                binding.tvMember.text = data!!.scheduleData!!.membersString
            }
            val text = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
            binding.tvDesc.setTextEmptyCheck(text, "", false)
            binding.tvDesc.setHashtag(text, itemView.context, this)

            binding.tvTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
            binding.tvTranslate.text = if(item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)

            // Posted so lineCount is read after layout, when the text has actually been measured.
            binding.tvDesc.post {
                binding.tvMore.visibility = if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE
            }

            binding.vMore.setOnClickListener {
                // Toggles between 4 lines and 999, which acts as no limit; tvMore shows the
                // collapse label while expanded.
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more)
                // The text and hashtag spans are applied again after the line limit changes.
                binding.tvDesc.setTextEmptyCheck(text, "", false)
                binding.tvDesc.setHashtag(text, itemView.context, this)
            }

            binding.ivLike.isSelected = data!!.myLikeState == 1
            binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()
            binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()


            val size = item.followList?.size ?: 0
            binding.clRecommend.visibility = if (size > 0) View.VISIBLE else View.GONE
            // Refilled from this item so entries from a previously bound item never remain; the
            // adapter then gets this item's id and a full refresh.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let { rvFanLogRecommendFollowList.addAll(it) }

            with(fanLogRecommendFollowAdapter) {
                holderContentId = item.id
                notifyDataSetChanged()
            }

            binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE

            item.challenge?.let {
                binding.tvChallengeTitle.text = it.mainTitle
                val day = it.day
                binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, day)

                val image = it.image
                // Exactly one of the image card and the title card is shown, depending on whether
                // the challenge has an image.
                binding.cvChallengeAdd.visibility = if (image != null) View.VISIBLE else View.GONE
                binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

                binding.cvChallengeTitleAdd.visibility = if (image == null) View.VISIBLE else View.GONE
                binding.tvQuestion.text = it.getChallengeTitleByLanguage()
            }

            // The listener is set on every bind but forwards only when the item has a challenge; a
            // null id is sent as 0.
            binding.clChallengeTitle.setOnClickListener {
                if (item.challenge != null) {
                    listener.challengeTitleClick(item.challenge?.id?:0)
                }
            }

            binding.clProfileEnd.visibility = if (!isMyFanLog) View.VISIBLE else View.GONE

            binding.ivSuperBlip.visibility = if (data!!.author?.isSubscriptionUser ?: false ) View.VISIBLE else View.GONE
            binding.tvStarText.text = (data!!.author?.zodiacCount)?.setConvertStar() ?: "0"

            binding.tvQuestTitle.text = item.questName
            // A challenge takes precedence, so the quest title shows only when there is no
            // challenge and the name is non-empty.
            binding.cvQuestTitle.visibility = if (!item.questName.isNullOrEmpty() && item.challenge == null) View.VISIBLE else View.GONE
        }

        /**
         * Link taps are forwarded with the bound item; taps elsewhere in the text fall through to
         * the item click.
         */
        override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementHashtag.LinkType, isMoveLink: Boolean) {
            if (isMoveLink) {
                listener.fanLogTextItemClick(data!!, linkText, linkType)
            } else {
                // A tap on plain text acts like a tap on the item itself.
                binding.clMain.performClick()
            }
        }

        /**
         * Long presses on the text are ignored.
         */
        override fun onLongClick(text: String) {
        }
    }
}

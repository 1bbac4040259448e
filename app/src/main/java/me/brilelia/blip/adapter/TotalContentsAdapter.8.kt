package me.brilelia.blip.adapter

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getChallengeTitleByLanguage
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

class TotalContentsAdapter(
    ) :
	ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(TotalContentsDiffCallback()) {

	/**
	 * Binds a fan log with three images, plus optional schedule, challenge, quest and
	 * follow-suggestion sections. Every section's visibility is set on each bind because holders
	 * are reused.
	 */
	class TimeLineFanLogListImage3ViewHolder(
		private val binding: ItemFanlogListImage3Binding, private val listener: TimeLineFanlogListener
	) :
		RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

		private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
		private var currentItemPosition = 0

		fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean, position: Int) {
			data = item
			binding.firstLay.isVisible = (item.isFirst == true)
			// The balloon shows only on the first item and only until isAnimationDone is set. The
			// flag lives on the item, not the holder, so a recycled holder does not replay it.
			binding.balloonLay.isVisible = (item.isFirst == true && !item.isAnimationDone)
			binding.balloonLay.setOnClickListener {
				binding.balloonLay.animate().alpha(0f).start()
				item.isAnimationDone = true
			}
			if (item.isFirst == true) {
				val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
				anim.setAnimationListener(object : Animation.AnimationListener {
					override fun onAnimationStart(animation: Animation) {
					}

					override fun onAnimationEnd(animation: Animation) {
						if (binding.balloonLay.isVisible) {
							binding.balloonLay.animate().alpha(0f).start()
						}
						// Set even when a tap already faded the balloon, so it never reappears on
						// rebind.
						item.isAnimationDone = true
					}

					override fun onAnimationRepeat(animation: Animation) {
					}

				})
				binding.balloonLay.startAnimation(anim)
			}

			currentItemPosition = position
			binding.ivShared.setOnClickListener {
				listener.fanlogShared(item.id)
			}
			setFanlogEmoji(binding.ivEmoji, item.emoji)
			binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
			binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
			binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
			binding.clPrivate.isVisible = (data.accessLevel != 0)
			val followText = item.author?.isUserFollowing ?: false
			binding.tvFollow.text =
				itemView.context.getString(if (followText) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
			binding.tvFollow.isSelected = followText
			// The follow button is hidden on the viewer's own posts.
			binding.tvFollow.isVisible = (item.author?.userId != profile.userId)
			// Reset before the check because holders are reused. Only the "fanLog" and
			// "scheduleFanLogKeep" tabs can show it, and only for keepType 400.
			binding.tvKeep.isVisible = false
			if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
				if (data.keepType == 400) {
					binding.tvKeep.isVisible = true
				}
			}
			// The cover badge appears only on the "fanLog" tab and only on the viewer's own post.
			binding.clCover.isVisible = (if (item.isCoverFanLog && tab == "fanLog") (item.author?.userId == profile.userId) else false)
			binding.tvDisplayTime.text = item.regDate?.let { getContentDateConvert(it, binding.root.context) }
			// Hidden first so a reused holder does not keep a previous item's schedule block.
			binding.clScheduleData.isVisible = false
			if (item.scheduleData != null) {
				binding.clScheduleData.isVisible = true
				when (item.scheduleData!!.typeId) {
					1 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
					}
					2 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
					}
					3 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
					}
					4 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
					}
					5 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
					}
					6 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
					}
					7 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
					}
					8 -> {
						binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
					}
				}
				val scheduleTitle = getTranslateText(
					item.isTranslate,
					item.scheduleData!!.titleTranslate,
					item.scheduleData!!.title
				)
				binding.tvTitle.text = scheduleTitle
				var dataText = item.scheduleData!!.startAndEndTime
				if (item.scheduleData!!.extField?.value != null) {
					// For startAndEndTime "A" and an extra value "B" the date line reads "A, B".
					dataText += ", ${item.scheduleData!!.extField!!.value}"
				}
				binding.tvDate.text = dataText
				binding.tvMember.isVisible = (item.scheduleData!!.membersString.length != 0)
				binding.tvMember.text = item.scheduleData!!.membersString
			}

			val contentsData = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)

			binding.tvDesc.setTextEmptyCheck(contentsData, "", false)
			binding.tvDesc.setHashtag(contentsData, itemView.context, this)
			binding.vMore.setOnClickListener {
				// Toggles between the collapsed four-line view and 999, which acts as no limit.
				// The text and hashtags are then set again so the new limit takes effect.
				binding.tvDesc.maxLines = (if (binding.tvDesc.maxLines == 4) 999 else 4)
				binding.tvDesc.setTextEmptyCheck(contentsData, "", false)
				binding.tvMore.text = binding.root.context.getString(if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more)
				binding.tvDesc.setHashtag(contentsData, itemView.context, this)
			}

			binding.tvTranslate.isVisible = isTranslateVisible
			binding.tvTranslate.text =
				if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(
					R.string.str_translate_translate
				)

			// Deferred with post because lineCount is only known after the TextView has been laid
			// out; read during binding it is still zero.
			binding.tvDesc.post {
				binding.tvMore.isVisible = (binding.tvDesc.lineCount > 4)
			}

			binding.ivLike.isSelected = (item.myLikeState == 1)
			binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()
			binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()

			if ((item.images?.size ?: 0) > 0) {
				// The layout has exactly three image slots, so images load only when there are
				// exactly three.
				if (item.images?.size == 3) {
					onLoadImage(0, binding.ivMainLeftTop)
					onLoadImage(1, binding.ivMainRightTop)
					onLoadImage(2, binding.ivMainRightBottom)
				}
			}

			binding.clRecommend.isVisible = ((item.followList?.size ?: 0) > 0)
			// Cleared before refilling so a reused holder does not show the previous item's follow
			// list.
			rvFanLogRecommendFollowList.clear()
			item.followList?.let {
				rvFanLogRecommendFollowList.addAll(it)
			}
			fanLogRecommendFollowAdapter.setHolderContentId(item.id)
			fanLogRecommendFollowAdapter.notifyDataSetChanged()

			binding.clChallenge.isVisible = (item.challenge != null)

			item.challenge?.let {
				binding.tvChallengeTitle.text = it.mainTitle
				binding.tvCount.text =
					binding.root.context.getString(R.string.challenge_select_day_button, it.day)
				val imageData = item.challenge?.image
				binding.cvChallengeAdd.isVisible = (imageData != null)
				binding.ivChallengeMain.loadImage(imageData, thumb150(), thumb150())
				binding.cvChallengeTitleAdd.isVisible = (imageData == null)
				binding.tvQuestion.text = it.getChallengeTitleByLanguage()
			}

			binding.clChallengeTitle.setOnClickListener {
				if (item.challenge != null) {
					listener.challengeTitleClick(item.challenge?.id ?: 0)
				}
			}

			binding.clProfileEnd.isVisible = (isMyFanLog == false)
			binding.ivSuperBlip.isVisible = (data.author?.isSubscriptionUser == true)
			// Shows "0" when the author is missing.
			binding.tvStarText.text = data.author?.let {
				setConvertStar(it.zodiacCount)
			} ?: "0"

			binding.tvQuestTitle.text = item.questName
			// The quest title appears only when there is a name and no challenge, so the two never
			// show together.
			binding.cvQuestTitle.isVisible =
				(item.questName.isNullOrEmpty()
					.not() && item.challenge == null)
		}


	}

}

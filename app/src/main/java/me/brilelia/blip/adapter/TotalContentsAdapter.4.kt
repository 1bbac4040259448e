package me.brilelia.blip.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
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
 * List adapter for timeline contents. Row identity and change detection come from the supplied
 * DiffUtil callback.
 */
class TotalContentsAdapter(diffCallback: DiffUtil.ItemCallback<TimeLineContents>) :
    ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diffCallback) {

    // View holder for fan log list items with a single image
    class TimeLineFanLogListImage1ViewHolder(
        private val binding: ItemFanlogListImage1Binding,
        private val listener: TimeLineFanlogListener
    ) :
        RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        private lateinit var fanLogRecommendFollowAdapter: me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
        private var currentItemPosition = 0

        /**
         * Binds every field of one single-image fan log. Each view is set or reset on every call
         * because the holder is reused across items.
         */
        fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean, position: Int) {
            data = item

            binding.firstLay.visibility = if (item.isFirst == true) View.VISIBLE else View.GONE
            // The balloon shows only on the first item and only until its animation or a tap has
            // set isAnimationDone. The flag lives on the item, so a rebind of a recycled view does
            // not show it again.
            binding.balloonLay.visibility =
                if (item.isFirst == true && !item.isAnimationDone) View.VISIBLE else View.GONE

            binding.balloonLay.setOnClickListener {
                binding.balloonLay.animate().alpha(0f).start()
                item.isAnimationDone = true
            }

            //애니메이션
            if (item.isFirst == true) {
                val animation =
                    AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        if (binding.balloonLay.visibility == View.VISIBLE) {
                            binding.balloonLay.animate().alpha(0f).start()
                        }
                        // The item is marked done even when the balloon was already hidden, so
                        // later binds skip it.
                        item.isAnimationDone = true
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })

                binding.balloonLay.startAnimation(animation)
            }



            currentItemPosition = position

            binding.ivShared.setOnClickListener {
                listener.fanlogShared(item.id)
            }

            // emoji
            binding.ivEmoji.setFanlogEmoji(item.emoji)
            // 프로필
            binding.ivProfile.loadImageCircle(
                data.author?.image,
                noneFace(),
                noneFace()
            )

            binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)

            // 이름
            binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
            binding.clPrivate.visibility =
                if (data.accessLevel == 0) View.GONE else View.VISIBLE

            val isUserFollowing = item.author?.isUserFollowing ?: false

            binding.tvFollow.text = itemView.context.getString(
                if (isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow
            )

            binding.tvFollow.isSelected = isUserFollowing
            // The follow button is hidden when the author is the current profile.
            binding.tvFollow.visibility = if(item.author?.userId != profile.userId) View.VISIBLE else View.GONE

            // Holders are recycled, so the badge is reset to GONE before the tab and keepType
            // check can show it.
            binding.tvKeep.visibility = View.GONE
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                if (data.keepType == 400) {
                    binding.tvKeep.visibility = View.VISIBLE
                }
            }

            // 커버로그
            binding.clCover.visibility =
                if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE


            // 날짜
            binding.tvDisplayTime.text = item.regDate?.getContentDateConvert(binding.root.context)

            // 일정 요청 정보
            binding.clScheduleData.visibility = View.GONE
            if (item.scheduleData != null) {
                binding.clScheduleData.visibility = View.VISIBLE
                when (item.scheduleData!!.typeId) {
                    1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                    2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                    3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                    4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                    5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                    6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                    7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                    8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                }
                val contentsText =
                    getTranslateText(item.isTranslate, item.scheduleData!!.titleTranslate, item.scheduleData!!.title)

                binding.tvTitle.text = contentsText
                var date = item.scheduleData!!.startAndEndTime
                // When extField has a value it is appended after the time range, separated by a
                // comma.
                item.scheduleData!!.extField?.value?.let {
                    date = "$date, $it"
                }
                binding.tvDate.text = date
                binding.tvMember.visibility =
                    if (item.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
                binding.tvMember.text = item.scheduleData!!.membersString
            }

            // 내용
            val content = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)

            binding.tvDesc.setTextEmptyCheck(content, "", false)
            binding.tvDesc.setHashtag(content, itemView.context, this)

            binding.vMore.setOnClickListener {
                // Toggles between the 4-line preview and 999, which works as no limit. The posted
                // check above uses the same 4-line threshold.
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(
                    if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more
                )

                // The text and hashtag spans are applied again after maxLines changes, with this
                // holder as the click listener.
                binding.tvDesc.setTextEmptyCheck(content, "", false)
                binding.tvDesc.setHashtag(content, itemView.context, this@TimeLineFanLogListImage1ViewHolder)
            }

            // 번역
            binding.tvTranslate.visibility = if (isTranslateVisible()) View.VISIBLE else View.GONE

            binding.tvTranslate.text =
                if (item.isTranslate) itemView.context.getString(R.string.str_translate_original)
                else itemView.context.getString(R.string.str_translate_translate)


            // lineCount is only valid after layout, so the "more" button is decided in a posted
            // runnable rather than right after setting the text.
            binding.tvDesc.post {
                val lineCount = binding.tvDesc.lineCount
                binding.tvMore.visibility = if (lineCount > 4) View.VISIBLE else View.GONE
            }

            // like
            binding.ivLike.isSelected = item.myLikeState == 1
            // The count is widened to Long for getNumberComma.
            binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()

            // comment
            binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()

            val deviceWidth: Float = 1f.getDeviceWidth(itemView.context)

            // The width the main image is laid out at: the device width minus 70dp. Both the
            // height and the sized image load use it.
            val design = (deviceWidth - 70f.dp2px(itemView.context)).toInt()

            // Index 0 of size is read as the width and index 1 as the height. A missing value
            // falls back to 0.
            var width = item.images?.get(0)?.size?.get(0) ?: 0
            val height = item.images?.get(0)?.size?.get(1) ?: 0


            // Scales the stored image size to the display width: height * design / width. For
            // example, a 1080x1350 image with design 1000 gives 1250.
            var calculateHeight = (( height / ( width / design.toFloat())).toFloat())
            binding.ivMain.layoutParams.height = calculateHeight.toInt()

            val maxHeight = 1.78

            // Images taller than 1.78 times their width are capped at design * 1.78 (design 1000
            // gives 1780). Otherwise the height is raised to at least 70dp.
            if (height / width.toFloat() > maxHeight) {
                binding.ivMain.layoutParams.height = (design * maxHeight).toInt()
            } else if (70f.dp2px(itemView.context) > calculateHeight) {
                binding.ivMain.layoutParams.height = 70f.dp2px(itemView.context).toInt()
            } else {
                binding.ivMain.layoutParams.height = calculateHeight.toInt()
            }

            // Only the first image is shown. This needs item.images to be non-null with at least
            // one entry, or the !! throws.
            val imageUrl = item.images?.get(0)!!

            //image
            if (imageUrl.isSize == false) {
                binding.ivMain.loadImageSize(imageUrl, 0, thumb150())
            } else {
                binding.ivMain.loadImageSizeWidth(imageUrl, 0, thumb150(), design)
            }

            // fanloglist image1 recommend
            val size: Int = item.followList?.size ?: 0

            binding.clRecommend.visibility = if (size > 0) View.VISIBLE else View.GONE

            // The shared follow list is cleared and refilled on every bind, then the whole inner
            // adapter is refreshed. fanLogRecommendFollowAdapter is lateinit and must be assigned
            // before onBind, or access throws.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let { followList ->
                rvFanLogRecommendFollowList.addAll(followList)
            }

            fanLogRecommendFollowAdapter.holderContentId = item.id
            fanLogRecommendFollowAdapter.notifyDataSetChanged()

            // challenge
            binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE

            item.challenge?.let {
                binding.tvChallengeTitle.text = it.mainTitle
                binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button,
                    it.day)

                val img = it.image
                binding.cvChallengeAdd.visibility = if (img != null) View.VISIBLE else View.GONE
                binding.ivChallengeMain.loadImage(img, thumb150(), thumb150())

                binding.cvChallengeTitleAdd.visibility = if (img == null) View.VISIBLE else View.GONE
                binding.tvQuestion.text = it.getChallengeTitleByLanguage()
            }

            binding.clChallengeTitle.setOnClickListener {
                // A tap does nothing when the item has no challenge.
                if (item.challenge != null) {
                    listener.challengeTitleClick((item.challenge?.id) ?: 0)
                }
            }

            // profile
            binding.clProfileEnd.visibility = if (isMyFanLog) View.GONE else View.VISIBLE

            binding.ivSuperBlip.visibility =
                if (data.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE

            // Shows "0" when there is no author or no zodiacCount.
            binding.tvStarText.text = data.author?.zodiacCount?.setConvertStar() ?: "0"

            binding.tvQuestTitle.text = item.questName
            // The quest title is hidden when it is null or empty, and also whenever a challenge is
            // shown.
            binding.cvQuestTitle.visibility =
                if (item.questName.isNullOrEmpty() || item.challenge != null) View.GONE else View.VISIBLE
        }
    }
}

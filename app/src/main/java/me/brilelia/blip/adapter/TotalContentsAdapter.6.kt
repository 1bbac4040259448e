package me.brilelia.blip.adapter

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.OfficialArtist
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class TotalContentsAdapter : ListAdapter<TimeLineContents, RecyclerView.ViewHolder> {

    constructor(
        type: Int,
        activity: Activity,
        officialArtist: OfficialArtist,
    ) : super(TotalContentsDiffUtil()) {
        this.type = type
        this.activity = activity
        this.officialArtist = officialArtist
    }

    constructor(
        type: Int,
        activity: Activity,
        fragment: Fragment,
    ) : super(TotalContentsDiffUtil()) {
        this.type = type
        this.activity = activity
        this.fragment = fragment
    }

    constructor(
        type: Int,
        activity: Activity,
    ) : super(TotalContentsDiffUtil()) {
        this.type = type
        this.activity = activity
    }

    class TimeLineFanLogListImage2ViewHolder(
        private val binding: ItemFanlogListImage2Binding,
        private val listener: TimeLineFanlogListener
    ) :
        RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
        lateinit var data: FanLogData
        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
        private val rvFanLogRecommendFollowList = arrayListOf<Profile>()
        private var currentItemPosition: Int = -1
        fun onBind(
            item: FanLogData,
            tab: String,
            profile: Profile,
            isMyFanLog: Boolean,
            position: Int
        ) {
            data = item
            // isFirst is a nullable Boolean; null counts as false throughout this method.
            binding.firstLay.visibility = if (item.isFirst == true) View.VISIBLE else View.GONE
            // isAnimationDone is stored on the item, not the holder, so once the balloon has been
            // dismissed it stays hidden when a recycled holder binds the item again.
            if (item.isFirst == true && !item.isAnimationDone) {
                binding.balloonLay.visibility = View.VISIBLE
            } else {
                binding.balloonLay.visibility = View.GONE
            }
            // Fading alpha leaves visibility at VISIBLE; only the flag keeps the balloon gone on
            // later binds.
            binding.balloonLay.setOnClickListener { binding.balloonLay.animate().alpha(0f).start();item.isAnimationDone = true }
            if (item.isFirst == true) {
               val animation = AnimationUtils.loadAnimation(this@TimeLineFanLogListImage2ViewHolder.binding.root.context,
                    R.anim.anim_schedule_like_user)
                animation.setAnimationListener(object :Animation.AnimationListener{
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // The fade runs only while the balloon is shown, but the flag is set
                        // either way.
                        if (binding.balloonLay.visibility== View.VISIBLE) {
                            this@TimeLineFanLogListImage2ViewHolder.binding.balloonLay.animate().alpha(0f).start()
                        }
                        item.isAnimationDone =true
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                })
                binding.balloonLay.startAnimation(animation)
            }

            currentItemPosition = position
            this.binding.ivShared.setOnClickListener {
                this.listener.fanlogShared(item.id)
            }
            binding.ivEmoji.setFanlogEmoji(item.emoji)
            binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
            binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
            binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
            // Only accessLevel 0 hides the private badge; every other value shows it.
            binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
            val isFollow = item.author?.isUserFollowing ?: false
            binding.tvFollow.text =
                itemView.context.getString(if (isFollow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isFollow
            // The follow button is hidden only when the author's userId equals the viewer's.
            binding.tvFollow.visibility =
                if (item.author?.userId != profile.userId) View.VISIBLE else View.GONE
            // Reset first because holders are recycled; the marker shows only on these two tabs
            // with keepType 400.
            binding.tvKeep.visibility = View.GONE
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                if (data.keepType == 400) {
                    binding.tvKeep.visibility = View.VISIBLE
                }
            }
            binding.clCover.visibility =
                if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE
            binding.tvDisplayTime.text = item.regDate?.getContentDateConvert(binding.root.context)

            // Reset to GONE so a recycled holder doesn't keep a previous item's schedule block.
            binding.clScheduleData.visibility = View.GONE
            if (item.scheduleData != null) {
                binding.clScheduleData.visibility = View.VISIBLE
                // There is no else branch, so a typeId outside 1 to 8 leaves ivCategory with
                // whatever drawable it last had.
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
                binding.tvTitle.text = getTranslateText(
                    item.isTranslate,
                    item.scheduleData!!.titleTranslate,
                    item.scheduleData!!.title
                )
                // An extra field value is appended after a comma, e.g. "10:00 - 12:00" with "Hall
                // A" becomes "10:00 - 12:00, Hall A".
                var scheduleDate =  item.scheduleData!!.startAndEndTime
                item.scheduleData!!.extField?.value?.let{
                    scheduleDate += ", $it"
                }
                binding.tvDate.text =  scheduleDate

                binding.tvMember.visibility =
                    if (item.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
                binding.tvMember.text = item.scheduleData!!.membersString
            }
            val contents = getTranslateText(
                item.isTranslate,
                item.contentsTranslate,
                item.contents
            )
            binding.tvDesc.setTextEmptyCheck(contents, "", false)
            binding.tvDesc.setHashtag(contents, itemView.context, this)
            binding.vMore.setOnClickListener {
                // Toggles between a 4-line collapsed view and 999 lines, which works as no limit.
                // The label below reads the new maxLines, so it must follow this assignment.
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(
                    if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact
                    else R.string.str_common_more
                )
                binding.tvDesc.setTextEmptyCheck(contents, "", false)
                binding.tvDesc.setHashtag(contents, itemView.context, this)
            }
            binding.tvTranslate.visibility = if (isTranslateVisible()) View.VISIBLE else View.GONE
            binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)

            // Deferred until the TextView has laid out; before layout lineCount is 0, so the more
            // control would stay hidden even for long text.
            binding.tvDesc.post {
                binding.tvMore.visibility = if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE
            }
            binding.ivLike.isSelected = item.myLikeState == 1
            // Counts are widened to Long for getNumberComma.
            binding.tvLikeCount.text = getNumberComma(item.likeCount.toLong())
            binding.tvCommentCount.text = getNumberComma(item.commentCount.toLong())
            if ((item.images?.size ?: 0) > 0) {
                when (item.images?.size) {
                    2 -> {
                        onLoadImage(0, binding.ivMainLeftTop)
                        onLoadImage(1, binding.ivMainRightTop)
                    }

                }
            }
            // A null or empty followList hides the recommend section.
            binding.clRecommend.visibility = if (item.followList?.size!= null && item.followList?.size!! >0) View.VISIBLE else View.GONE
            // The same list instance is reused across binds, so it is cleared before the new
            // item's follow list is added.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let { it1 -> rvFanLogRecommendFollowList.addAll(it1) }
            fanLogRecommendFollowAdapter.setHolderContentId(item.id)
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
            binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE
            item.challenge?.let { challenge ->

                binding.tvChallengeTitle.text = challenge.mainTitle
                val day = challenge.day
                binding.tvCount.text =
                    binding.root.context.getString(R.string.challenge_select_day_button, day)
                val image = challenge.image
                binding.cvChallengeAdd.visibility =
                    if (image != null) View.VISIBLE else View.GONE
                binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

                // Exactly one of the image card and the title card is visible, depending on
                // whether the challenge has an image.
                binding.cvChallengeTitleAdd.visibility = if (image == null) View.VISIBLE else View.GONE
                // 질문 타이틀
                binding.tvQuestion.text = challenge.getChallengeTitleByLanguage()
                            }
            binding.clChallengeTitle.setOnClickListener {
                if (item.challenge != null) {
                    // A challenge without an id is reported as 0.
                    listener.challengeTitleClick(item.challenge?.id ?: 0)
                }
            }
            binding.clProfileEnd.visibility = if (!isMyFanLog) View.VISIBLE else View.GONE
            binding.ivSuperBlip.visibility =
                if (data.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
            // With no author the star text falls back to "0".
            binding.tvStarText.text = data.author?.let {
                it.zodiacCount.setConvertStar()
            } ?: "0"

            binding.tvQuestTitle.text = item.questName
            // The quest title shows only when it is non-empty and the item has no challenge.
            binding.cvQuestTitle.visibility = if (!item.questName.isNullOrEmpty() && item.challenge == null) View.VISIBLE  else  View.GONE

        }

        override fun onClickHashtagChannel(hashtag: String, word: String) {
            // Channel hashtags are not forwarded; other hashtags reach the listener with an empty
            // list and the tapped word.
            if (!hashtag.isChannelHashtag()) {
                listener.hashTagClick(ArrayList<String>(), word)
            }
        }

        override fun onClickStarText(text: String) {}
        override fun onClickUserName(text: String?, userId: String?) {}

        override fun onClickLang() {}
        override fun onClickCopy(copyText: String) {}
        override fun onClickFarm() {}

    }

}

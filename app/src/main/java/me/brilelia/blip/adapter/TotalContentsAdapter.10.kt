package me.brilelia.blip.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class TotalContentsAdapter(diffCallback: DiffUtil.ItemCallback<TimeLineContents>) : ListAdapter<TimeLineContents, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Binds one FanLogData into the four-image fan log layout and receives hashtag clicks from the
     * description text.
     */
    class TimeLineFanLogListImage4ViewHolder(private val binding: ItemFanlogListImage4Binding, private val listener: TimeLineFanlogListener, itemView: View) : RecyclerView.ViewHolder(itemView), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

        private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
        /**
         * Updated on every bind, so it always holds the adapter position of the item shown last.
         */
        private var currentItemPosition = 0

        fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean, position: Int) {
            data = item
            binding.firstLay.visibility = if (item.isFirst == true) View.VISIBLE else View.GONE

            // The balloon state lives on the item, so once isAnimationDone is set, a later bind of
            // the same item object keeps the balloon hidden.
            binding.balloonLay.visibility = if (item.isFirst == true && !item.isAnimationDone) View.VISIBLE else View.GONE
            binding.balloonLay.setOnClickListener {
                // This fades the balloon out without changing its visibility. The flag set next
                // makes the following bind mark it GONE.
                binding.balloonLay.animate().alpha(0f).start()
                item.isAnimationDone = true
            }

            if (item.isFirst == true) {
                val animSlide = AnimationUtils.loadAnimation(binding.root.context, R.anim.anim_schedule_like_user)
                animSlide.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // Fades only if the balloon is still showing. The flag is set either way.
                        if (binding.balloonLay.visibility == View.VISIBLE) binding.balloonLay.animate().alpha(0f).start()
                        item.isAnimationDone = true
                    }

                    override fun onAnimationStart(animation: Animation?) {}
                })
                binding.balloonLay.startAnimation(animSlide)
            }

            currentItemPosition = position

            binding.ivShared.setOnClickListener { listener.fanlogShared(item.id) }

            binding.ivEmoji.setFanlogEmoji(item.emoji)
            binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
            binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
            binding.tvName.setText(removeCombiningMarks(data.author?.nicknameLtr ?: ""))
            // An accessLevel of 0 hides the private marker. Any other value shows it.
            binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
            // A missing author counts as not followed.
            val isFolling = item.author?.isUserFollowing ?: false
            binding.tvFollow.text = itemView.context.getString(if (isFolling) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            binding.tvFollow.isSelected = isFolling
            binding.tvFollow.visibility = if (item.author?.userId != profile.userId) View.VISIBLE else View.GONE

            // 즐겨찾기 노출(내 계정 팬로그, 상대 시간표 모아보기)
            binding.tvKeep.visibility = View.GONE
            // The keep badge was reset to GONE above so a recycled row never keeps it. It shows
            // only in these two tabs and only when keepType is 400.
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                if (data.keepType == 400) binding.tvKeep.visibility = View.VISIBLE
            }

            // 커버팬로그
            binding.clCover.visibility = if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE

            // A null regDate sets null, which clears the previous text.
            binding.tvDisplayTime.text = item.regDate?.let { getContentDateConvert(it, binding.root.context) }

            //공연정보 UI 데이터 세팅
            binding.clScheduleData.visibility = View.GONE
            item.scheduleData?.let {
                binding.clScheduleData.visibility = View.VISIBLE
                // A typeId outside 1..8 sets no icon, so the view keeps its current image.
                when (it.typeId) {
                    1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast) //방송
                    2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official) //공식일정
                    3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy) //구매
                    4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate) //축하
                    5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)//이벤트
                    6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)//기타
                    7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial) //비공식일정
                    8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)//sns
                }

                binding.tvTitle.text = getTranslateText(item.isTranslate, it.titleTranslate, it.title)
                // Appends the place only when there is one, e.g. "<time>" and place "Hall A" give
                // "<time>, Hall A".
                var dateStr = it.startAndEndTime
                it.extField?.value?.let { place ->
                    dateStr = "$dateStr, $place"
                }
                binding.tvDate.text = dateStr
                binding.tvMember.visibility = if (it.membersString.isEmpty()) View.GONE else View.VISIBLE
                binding.tvMember.text = it.membersString
            }

            //팬로그 내용 세팅
            val text = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
            binding.tvDesc.setTextEmptyCheck(text, "", false)
            binding.tvDesc.setHashtag(text, itemView.context, this)
            binding.vMore.setOnClickListener {
                // Toggles between collapsed (4 lines) and expanded (999 lines). The text and
                // hashtags are applied again after the limit changes.
                binding.tvDesc.maxLines = if (binding.tvDesc.maxLines == 4) 999 else 4
                binding.tvMore.text = binding.root.context.getString(if (binding.tvDesc.maxLines == 999) R.string.timeline_feed_compact else R.string.str_common_more)
                binding.tvDesc.setTextEmptyCheck(text, "", false)
                binding.tvDesc.setHashtag(text, itemView.context, this)
            }
            binding.tvTranslate.visibility = if (isTranslateVisible()) View.VISIBLE else View.GONE
            binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)
            // Posted so lineCount is read after layout. "More" appears only when the text needs
            // more than 4 lines.
            binding.tvDesc.post { binding.tvMore.visibility = if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE }

            binding.ivLike.setSelected(item.myLikeState == 1)
            binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()
            binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()

            val imageSize = item.images?.size ?: 0
            binding.tvImageCount.visibility = View.GONE
            if (imageSize > 0) {
                // Any count other than 4 fills the four slots and shows the rest as an overflow
                // label, e.g. 6 images give "+2". Exactly 4 shows no label.
                if (item.images?.size != 4) {
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)
                    binding.tvImageCount.visibility = View.VISIBLE
                    binding.tvImageCount.text = "+" + (imageSize - 4)
                } else {
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)
                }
            }

            // 팔로우 추천
            val listSize = item.followList?.size ?: 0
            binding.clRecommend.visibility = if (listSize > 0) View.VISIBLE else View.GONE
            // Cleared first so a recycled holder drops the previous item's suggestions. A null
            // followList leaves the list empty.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let {
                rvFanLogRecommendFollowList.addAll(it)
            }
            // fanLogRecommendFollowAdapter is lateinit and must be assigned before onBind, or this
            // throws UninitializedPropertyAccessException.
            fanLogRecommendFollowAdapter.setHolderContentId(item.id)
            fanLogRecommendFollowAdapter.notifyDataSetChanged()

            // 팬로그 스토리 챌린지 글
            binding.clChallenge.isVisible = item.challenge != null
            item.challenge?.let { challenge ->
                binding.tvChallengeTitle.text = challenge.mainTitle
                binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, challenge.day)

                val image = challenge.image
                // Exactly one of cvChallengeAdd and cvChallengeTitleAdd is visible, depending on
                // whether the challenge has an image.
                binding.cvChallengeAdd.isVisible = image != null
                binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())
                binding.cvChallengeTitleAdd.isGone = image != null
                binding.tvQuestion.text = getChallengeTitleByLanguage(challenge)
            }
            binding.clChallengeTitle.setOnClickListener {
                if (item.challenge != null) {
                    // Forwards the challenge id, or 0 when the id is null.
                    listener.challengeTitleClick(item.challenge?.id ?: 0)
                }
            }

            // 프로필 엔딩 박스
            binding.clProfileEnd.visibility = if (isMyFanLog == false) View.VISIBLE else View.GONE
            binding.ivSuperBlip.isVisible = data.author?.isSubscriptionUser == true

            // Falls back to "0" when there is no author.
            binding.tvStarText.text = data.author?.let {
                setConvertStar(it.zodiacCount)
            } ?: "0"

            // 팬로그 퀘스트 온보딩 + 챌린지가 아닐 때
            binding.tvQuestTitle.text = item.questName
            // The quest title shows only for a non-empty questName on a fan log without a
            // challenge.
            binding.cvQuestTitle.isVisible = (!item.questName.isNullOrEmpty() && item.challenge == null)
        }
    }
}

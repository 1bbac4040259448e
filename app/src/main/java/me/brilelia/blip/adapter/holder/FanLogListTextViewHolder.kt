/*
 * Binds one text fan-log entry to a RecyclerView row and forwards user actions to two listener
 * interfaces. The init block attaches every click handler once, and each handler reads the mutable
 * `data` field when tapped, so it acts on whatever item was bound last. onBind must therefore run
 * before any tap. It fills the profile, follow button, date, schedule, body text, like and comment
 * counts, the nested recommended-follow list, and the challenge and quest sections. Hashtag and
 * link taps in the body come back through onLinkClicked.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.databinding.ItemFanlogListTextBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogListTextViewHolder(
    private val binding: ItemFanlogListTextBinding,
    val listener: FanLogClickListener,
    private val fanLogRecommendClickListener: FanLogRecommendClickListener
) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {
    /**
     * Assigned at the start of each onBind. Every click lambda and isTranslateVisible read it, so
     * touching them before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var data: FanLogData

    /**
     * 추천 팔로우 매니저
     */
    private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * 추천 팔로우 리스트
     */
    private val rvFanLogRecommendFollowList = ArrayList<Profile>()

    /**
     * 추천 팔로우 어댑터
     */
    private var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter()


    /**
     * 언어설정이랑 해당 게시글 사용언어가 다를때만 번역버튼 show
     */
    private val isTranslateVisible: Boolean get() = run {
        // Matches the post's language as a substring of the default locale string. A locale of
        // "ko_KR" with lang "ko" hides the button, while "en_US" with "ko" shows it. A null lang
        // always hides it.
        val defaultLanguage = data.lang
        if (defaultLanguage != null) {
            !Locale.getDefault().toString().contains(defaultLanguage)
        } else {
            false
        }
    }

    init {
        with(binding) {
            clMain.setOnClickListener {
                listener.fanLogListviewItemClick(data.id)
            }
            vProfile.setOnClickListener {
                listener.fanLogProfileClick(data.id)
            }
            tvName.setOnClickListener {
                listener.fanLogProfileClick(data.id)
            }
            ivMore.setOnClickListener {
                listener.fanLogMoreItemClick(data.id)
            }
            vRecommendDelete.setOnClickListener {
                fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
            }
            vSchedule.setOnClickListener {
                listener.fanLogListviewScheduleItemClick(data.id)
            }   //아티스트 스케줄 이동
            ivLike.setOnClickListener {
                // Sends the opposite of the icon's current selected state as the requested like
                // state. The icon itself is only updated by the next onBind, from myLikeState.
                listener.fanLogLikeClick(data.id, !ivLike.isSelected)
            }
            vLike.setOnClickListener {
                listener.fanLogLikeUserClick(data.id)
            }
            vComment.setOnBlockClick {
                listener.fanLogCommentClick(data.id)
            }
            tvFollow.setOnBlockClick {
                // A null author counts as not following, so the request becomes a follow (true).
                val isFan = data.author?.isUserFollowing ?: false
                listener.fanLogFollowClick(data.id, !isFan)
            }
            clChallenge.setOnBlockClick {
                listener.fanLogChallengeNoticeClick(data.id)
            }
            vTranslate.setOnClickListener {
                listener.fanLogTranslateItemClick(data.id)
            }

            fanLogRecommendFollowAdapter.run {
                this.list = rvFanLogRecommendFollowList
                this.listener = fanLogRecommendClickListener
            }

            rvRecommend.adapter = fanLogRecommendFollowAdapter
            rvRecommend.layoutManager = fanLogRecommendFollowLayoutManager
            (binding.rvRecommend.itemAnimator as SimpleItemAnimator).run {
                supportsChangeAnimations = false
            }
        }
    }


    /**
     * Because holders are recycled, this method resets or explicitly sets the visibility of its
     * optional sections rather than relying on previous state. `tab` drives several rules. The
     * follow button is hidden on "feed" and "fanLog". The keep badge appears only on "fanLog" and
     * "scheduleFanLogKeep". The cover marker appears only on "fanLog" for the viewer's own post.
     */
    fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false) {
        with(binding) {
            data = item
            ivEmoji.setFanlogEmoji(item.emoji)

            //프로필 이미지
            ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
            //프로필 프레임 처리
            ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)

            tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()

            // Any accessLevel other than 0 shows the private marker.
            clPrivate.isVisible = data.accessLevel != 0

            //fan or observe
            val isFan = item.author?.isUserFollowing ?: false
            tvFollow.text =
                root.context.getString(if (isFan) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            tvFollow.isSelected = isFan
            // The button is also hidden when the author is the viewer, compared by userId against
            // the passed profile.
            tvFollow.isVisible = !(item.author?.userId == profile.userId || tab == "feed" || tab == "fanLog")

            //tvKeep 초기화
            tvKeep.isVisible = false
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                // Only a keepType of 400 turns the badge on. The line above already cleared it for
                // recycled views.
                if (data.keepType == 400) tvKeep.isVisible = true
            }

            //cover fan log
            val isCover = item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId
            clCover.isVisible = isCover

            //디스플레이 타임
            val sdf = SimpleDateFormat("yyMMdd")
            // Both sides are formatted as yyMMdd and parsed to Int, so only the calendar day is
            // compared, not the time. A null displayDate yields null, which never equals today, so
            // the label stays unselected.
            val tdf = sdf.format(Date())
            val ddf = item.displayDate?.let { sdf.format(it).toInt() }
            tvDisplayTime.isSelected =
                ddf == tdf.toInt() //오늘 날짜와 같으면 활성화

            // The pattern depends on the app language, and anything other than "ko" or "ja" falls
            // back to the weekday-first form. A null displayDate sets the text to null.
            when (getLanguage()) {
                "ko" -> tvDisplayTime.text =
                    item.displayDate?.let { SimpleDateFormat("MM월 dd일(EEE)").format(it) }
                "ja" -> tvDisplayTime.text =
                    item.displayDate?.let { SimpleDateFormat("MM月dd日(EEE)").format(it) }
                else -> tvDisplayTime.text =
                    item.displayDate?.let { SimpleDateFormat("(EEE) MMM dd").format(it) }
            }

            /**
             * 스케줄
             */
            clScheduleData.isVisible = false
            item.scheduleData?.let { schedule ->
                clScheduleData.isVisible = true
                // typeId picks the category icon for values 1 through 8.
                when (schedule.typeId) {
                    1 -> ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)  //방송출연
                    2 -> ivCategory.setImageResource(R.drawable.blip_common_category_official)  //공식일정
                    3 -> ivCategory.setImageResource(R.drawable.blip_common_category_buy)  //음반구입
                    4 -> ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)  //축하기념
                    5 -> ivCategory.setImageResource(R.drawable.blip_common_category_event)  //행사참가
                    6 -> ivCategory.setImageResource(R.drawable.blip_common_category_etc)  //기타
                    7 -> ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)  //비공식일정
                    8 -> ivCategory.setImageResource(R.drawable.blip_common_category_sns)  //개인SNS
                }
                tvTitle.text = getTranslateText(
                    item.isTranslate,
                    schedule.titleTranslate,
                    schedule.title
                )
                // The extra field is appended after ", " only when its value is non-null.
                // Otherwise the time range is shown alone.
                tvDate.text =
                    schedule.startAndEndTime + (if (schedule.extField?.value != null) {
                        ", " + schedule.extField?.value
                    } else {
                        ""
                    })

                tvMember.isVisible = schedule.membersString.isNotEmpty()
                tvMember.text = schedule.membersString
            }

            //내용 set
            val content =
                getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
            // The same chosen text, translated or original, is passed to both calls. setHashtag
            // receives this holder so link taps reach onLinkClicked.
            tvDesc.setTextEmptyCheck(content, "", false)
            tvDesc.setHashtag(content, root.context, this@FanLogListTextViewHolder)
            //번역
            tvTranslate.isVisible = isTranslateVisible //번역 버튼
            tvTranslate.text =
                if (item.isTranslate) root.context.getString(R.string.str_translate_original)
                else root.context.getString(R.string.str_translate_translate)

            //뷰가 그려지면 해당 뷰의 라인 수 체크하기
            tvDesc.post {
                // Runs after layout, because lineCount is only valid once the TextView has been
                // measured. More than 4 lines reveals the "more" indicator.
                tvMore.isVisible = binding.tvDesc.lineCount > 4
            }

            //좋아요  유저가() - 좋아요 액션 : -> 1 / 아닌 상태 : -> 0
            ivLike.isSelected = item.myLikeState == 1
            tvLikeCount.text = getNumberComma(item.likeCount.toLong())
            tvCommentCount.text = getNumberComma(item.commentCount.toLong())

            //추천 리스트
            val recommendCount = item.followList?.size ?: 0
            clRecommend.isVisible = recommendCount > 0

            // Cleared before refilling so a recycled holder never shows the previous item's
            // recommendations. A null followList leaves the list empty, and clRecommend is already
            // hidden in that case.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let {
                rvFanLogRecommendFollowList.addAll(it)
            }
            fanLogRecommendFollowAdapter.run {
                // Passes the parent fan-log id so the adapter can tie its clicks to this entry,
                // then redraws with the refreshed shared list.
                holderContentId = item.id
                notifyDataSetChanged()
            }

            /**
             * challenge
             */
            clChallenge.isVisible = item.challenge != null
            item.challenge?.let { challengeInfo ->
                tvChallengeTitle.text = challengeInfo.mainTitle
                tvCount.text =
                    root.context.getString(
                        R.string.challenge_select_day_button,
                        challengeInfo.day
                    )
                // Uses plain `let` rather than `?.let`, so the block also runs when the image is
                // null. Exactly one of the image card and the title card ends up visible.
                item.challenge?.image.let {
                    //이미지가 있을 때
                    cvChallengeAdd.isVisible = it != null
                    ivChallengeMain.loadImage(it, thumb150(), thumb150())

                    cvChallengeTitleAdd.isVisible = it == null
                    tvQuestion.text = (challengeInfo).getChallengeTitleByLanguage()
                }
            }
            // Reassigned on every bind because the lambda captures this bind's `item` instead of
            // reading `data`.
            clChallengeTitle.setOnClickListener {
                item.challenge?.let {
                    listener.challengeTitleClick(id = it.id)
                }
            } //챌린지 타이틀 클릭 이벤트

            /**
             * 프로필 엔딩
             */
            clProfileEnd.isVisible = !isMyFanLog

            // Only an explicit true shows the badge, so a null author or null flag hides it.
            ivSuperBlip.isVisible = data.author?.isSubscriptionUser == true
            // Falls back to "0" when the author or zodiacCount is null.
            tvStarText.text = data.author?.zodiacCount?.setConvertStar() ?: "0"


            /**
             * 퀘스트 명
             */
            tvQuestTitle.text = item.questName

            // The quest card shows only when a quest name exists and no challenge is attached, so
            // the two sections never appear together.
            cvQuestTitle.isVisible = !item.questName.isNullOrEmpty() && item.challenge == null
        }
    }

    override fun onLinkClicked(
        linkText: String,
        linkType: TextViewClickMovementHashtag.LinkType,
        isMoveLink: Boolean
    ) {
        // isMoveLink decides the route. A navigable link is reported with its text and type, and
        // any other tap on the text acts as a tap on the whole row.
        if (isMoveLink) {
            listener.fanLogTextItemClick(data.id, linkText, linkType)
        } else {
            binding.clMain.performClick()
        }
    }

    override fun onLongClick(text: String?) {
    }
}

/*
 * Binds one fan log entry with three images into a RecyclerView row. onBind fills the author,
 * date, linked schedule, text, counts, images, recommended follows and challenge from a
 * FanLogData, and stores that entry in data. The click handlers set in init read data only when a
 * click arrives, so they report the entry most recently bound to this reused row, and onBind must
 * run before any click. The nested recommendation list shares one ArrayList with its adapter:
 * onBind refills that list in place and then notifies the adapter. Taps on hashtags and links in
 * the text come back through onLinkClicked.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.databinding.ItemFanlogListImage3Binding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Row-level events go to listener. fanLogRecommendClickListener is handed to the nested
 * recommendation adapter and also gets the close event of the recommendation box.
 */
class FanLogListImage3ViewHolder(
    private val binding: ItemFanlogListImage3Binding,
    val listener: FanLogClickListener,
    private val fanLogRecommendClickListener: FanLogRecommendClickListener
) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

    /*================================================================================
     파라메타 데이터
    ================================================================================*/
    /**
     * FanLog 데이터
     */
    lateinit var data: FanLogData

    /*================================================================================
     로컬 변수
    ================================================================================*/
    /**
     * fanLog Recommend Follow Layout Manager
     */
    private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy {
        // Vertical, non-reversed manager for rvRecommend. It is created on first access, which
        // happens in init when it is attached.
        LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
    }

    /**
     * recommend Follow list
     */
    private val rvFanLogRecommendFollowList by lazy { arrayListOf<Profile>() }

    /**
     * fanlog 번역버튼 노출 여부
     */
    private val isTranslateVisible: Boolean get() = run {
        // Evaluated on every access from the bound item. Locale.toString gives forms
        // like "ko_KR", so a lang of "ko" matches by substring. A null lang hides the button.
        data.lang?.let {
            Locale.getDefault().toString().contains(it).not()
        } ?: false
    }

    /*================================================================================
     어댑터
    ================================================================================*/
    /**
     * fanLog Recommend Follow Adapter
     */
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    /*================================================================================
     메소드
    ================================================================================*/
    /**
     * 데이터 바인딩
     */
    fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false) {
        // Must be assigned first, because onLoadImage and every listener set in init read data
        // rather than item.
        this.data = item
        binding.ivEmoji.setFanlogEmoji(item.emoji)
        binding.ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
        // A missing author falls back to frame id 0.
        binding.ivProfileFrame.setProfileFrame(item.author?.frameId ?: 0)
        // A null nickname becomes an empty name, never the text "null".
        binding.tvName.text = (item.author?.nicknameLtr ?: "").removeCombiningMarks()
        // accessLevel 0 hides the private badge, and any other value shows it.
        binding.clPrivate.visibility = if (item.accessLevel == 0) View.GONE else View.VISIBLE
        // 팔로우 버튼 (등록: R.string.str_regit_artist_follow, 해제: R.string.str_regit_artist_following)
        val userFollowing = item.author?.isUserFollowing ?: false
        binding.tvFollow.text = itemView.context.getString(if (userFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
        binding.tvFollow.isSelected = userFollowing
        // Hidden on the viewer's own posts and on the "feed" and "fanLog" tabs. With a null
        // author, the id check compares null with profile.userId.
        binding.tvFollow.visibility = if ((item.author?.userId == profile.userId) || tab == "feed" || tab == "fanLog") View.GONE else View.VISIBLE
        // Reset before the tab check, so a reused row does not keep the keep badge from its
        // previous entry.
        binding.tvKeep.visibility = View.GONE
        if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
            // keepType 400 is the only value that shows the badge, and only on these two tabs.
            if (item.keepType == 400) {
                binding.tvKeep.visibility = View.VISIBLE
            }
        }
        // The cover badge needs all three: a cover fan log, the "fanLog" tab and the viewer as
        // author.
        binding.clCover.visibility = if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE

        /*
         Today 강조 표시
         */
        val getToday = SimpleDateFormat("yyMMdd").let {
            // Both dates become yyMMdd integers, for example 240305, so equality means the same
            // calendar day in the default time zone. A null displayDate gives null, which never
            // equals today.
            item.displayDate?.let { date -> it.format(date) }?.toInt()
        }
        val setToday = SimpleDateFormat("yyMMdd").run { this.format(Date()).toInt() }
        binding.tvDisplayTime.isSelected = getToday == setToday
        // 게시일
        binding.tvDisplayTime.text = when (getLanguage()) {
            "ko" -> {
                // Every branch gives null text when displayDate is null. Weekday and month names
                // come from the default locale, so the else pattern gives "(Tue) Mar 05" in an
                // English locale.
                SimpleDateFormat("MM월 dd일(EEE)").run {
                    item.displayDate?.let { this.format(it) }
                }
            }
            "ja" -> {
                SimpleDateFormat("MM月dd日(EEE)").run {
                    item.displayDate?.let { this.format(it) }
                }
            }
            else -> {
                SimpleDateFormat("(EEE) MMM dd").run {
                    item.displayDate?.let { this.format(it) }
                }
            }
        }

        // 관련 일정
        binding.clScheduleData.visibility = View.GONE
        // The block was hidden just above and is shown only when scheduleData exists, so a reused
        // row never shows an old schedule. Inside this lambda, data means the schedule, not the
        // field.
        item.scheduleData?.let { data ->
            binding.clScheduleData.visibility = View.VISIBLE
            // Only typeId values 1 to 8 set an icon. Any other value leaves the ImageView
            // unchanged.
            when (data.typeId) { // 카테고리 아이콘
                1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }
            // 타이틀
            binding.tvTitle.text = item.isTranslate.getTranslateText(data.titleTranslate, data.title)
            // 일자/시간
            binding.tvDate.text = data.startAndEndTime.let {
                // With the time "10:00 - 12:00" and an extField value "Seoul", the text is "10:00
                // - 12:00, Seoul". Without the value, only the time shows.
                if (data.extField?.value == null) {
                    it
                } else {
                    "$it, ${data.extField?.value}"
                }
            }
            // 멤버
            binding.tvMember.run {
                // A null or empty membersString hides the member row.
                visibility = if (data.membersString.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = data.membersString
            }
        }

        // isTranslate chooses between contentsTranslate and contents, and the same flag sets the
        // button label below.
        val translateText = item.isTranslate.getTranslateText(item.contentsTranslate, item.contents)
        // 컨텐츠
        binding.tvDesc.setTextEmptyCheck(translateText, "", false)
        // Passing this as the listener sends tapped hashtags and links to onLinkClicked.
        binding.tvDesc.setHashtag(translateText, itemView.context, this)
        // 번역/원문 버튼
        binding.tvTranslate.apply {
            visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
        }
        // While translated text is shown the button offers the original, otherwise it offers
        // translation.
        binding.tvTranslate.text = if (item.isTranslate) {
            itemView.context.getString(R.string.str_translate_original)
        } else {
            itemView.context.getString(R.string.str_translate_translate)
        }
        // 4줄이상인경우 더보기 버튼
        binding.tvDesc.post {
            // lineCount is known only after layout, so this check is posted to run after the text
            // has been measured. Five lines show the more button, and four hide it.
            binding.tvMore.visibility = if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE
        }

        // 좋아요/댓글 수
        binding.ivLike.isSelected = (item.myLikeState == 1)
        // Counts are widened to Long for getNumberComma.
        binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()

        // 이미지 분기 처리
        if ((item.images?.size ?: 0) > 0) {
            // Images load only when the list has exactly three entries. Any other non-empty size
            // loads nothing into these views.
            if (item.images?.size == 3) {
                // 3개
                onLoadImage(0, binding.ivMainLeftTop)
                onLoadImage(1, binding.ivMainRightTop)
                onLoadImage(2, binding.ivMainRightBottom)
            }
        }

        // Follow 추천 유저
        val followListCount = item.followList?.size ?: 0
        binding.clRecommend.visibility = if (followListCount > 0) View.VISIBLE else View.GONE
        // Cleared and refilled in place, never replaced, because the adapter holds this same
        // ArrayList from init.
        rvFanLogRecommendFollowList.clear()
        item.followList?.let {
            this.rvFanLogRecommendFollowList.addAll(it)
        }
        // Tells the recommendation adapter which fan log its rows belong to, before the full
        // refresh.
        fanLogRecommendFollowAdapter.holderContentId = item.id
        fanLogRecommendFollowAdapter.notifyDataSetChanged()

        /*
         챌린지
         */
        binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE
        item.challenge?.let { challenge ->
            binding.tvChallengeTitle.text = challenge.mainTitle
            // challenge.day fills the format argument of challenge_select_day_button.
            binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, challenge.day)
            // 이미지
            if (challenge.image == null) {
                // Without an image, the add card is hidden and the title add card is shown. With
                // an image, it is the other way round.
                binding.cvChallengeAdd.visibility = View.GONE
                binding.ivChallengeMain.loadImage(challenge.image, thumb150(), thumb150())
                // AddImage
                binding.cvChallengeTitleAdd.visibility = View.VISIBLE
            } else {
                binding.cvChallengeAdd.visibility = View.VISIBLE
                binding.ivChallengeMain.loadImage(challenge.image, thumb150(), thumb150())
                // AddImage
                binding.cvChallengeTitleAdd.visibility = View.GONE
            }
            // 질문
            binding.tvQuestion.text = challenge.getChallengeTitleByLanguage()
        }
        // Set again on every bind, so the closure holds the current item. It does nothing when the
        // item has no challenge, and a null id is sent as 0.
        binding.clChallengeTitle.setOnClickListener {
            // 챌린지 페이지로 이동
            if (item.challenge != null) {
                listener.challengeTitleClick(item.challenge?.id ?: 0)
            }
        }

        // Hidden only when isMyFanLog is true. Callers that leave it out get false, so the area
        // shows.
        binding.clProfileEnd.visibility = if (!isMyFanLog) View.VISIBLE else View.GONE
        binding.ivSuperBlip.visibility = if (item.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
        // Without an author the star text is "0".
        binding.tvStarText.text = item.author?.let { itAuthor -> itAuthor.zodiacCount.setConvertStar() } ?: "0"
        // fanlog quest 타이틀 표시
        binding.tvQuestTitle.text = item.questName
        // The quest title shows only when questName is non-empty and there is no challenge, so the
        // challenge block takes its place.
        binding.cvQuestTitle.visibility = if (item.questName.isNullOrEmpty() || item.challenge != null) View.GONE else View.VISIBLE
    }

    /**
     * 메인 이미지 로드
     * @param index 이미지 순서
     * @param imageView 이미지 뷰
     */
    private fun onLoadImage(index: Int, imageView: ImageView) {
        // Reads data, so onBind must have assigned it. index must be inside the list, which onBind
        // ensures by calling this only for lists of exactly three. A null image list loads
        // nothing.
        data.images?.let {
            val imageUrl = it[index]
            imageView.loadImageSize(imageUrl, 0, thumb150())
        }
    }

    /*================================================================================
     이벤트
    ================================================================================*/
    /**
     * 텍스트뷰 클릭 이벤트
     * @param linkText 클릭 텍스트
     * @param linkType LinkType
     * @param isMoveLink 링크 이동 여부
     */
    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementHashtag.LinkType, isMoveLink: Boolean) {
        // When isMoveLink is false, the tap counts as a tap on the whole row and reaches the
        // clMain handler set in init.
        if (isMoveLink) {
            listener.fanLogTextItemClick(data.id, linkText, linkType)
        } else {
            binding.clMain.performClick()
        }
    }

    /**
     * 롱클릭이벤트
     * @param text 클릭 텍스트
     */
    override fun onLongClick(text: String) {}

    /*================================================================================
     이닛
    ================================================================================*/
    init {
        // 컨텐츠 클릭 이벤트
        binding.clMain.setOnClickListener {
            // All handlers below read data.id when the click happens, not when the handler is set.
            listener.fanLogListviewItemClick(data.id)
        }
        // 프로필 이미지 클릭 이벤트
        binding.vProfile.setOnClickListener {
            listener.fanLogProfileClick(data.id)
        }
        // 프로필 닉네임 클릭 이벤트
        binding.tvName.setOnClickListener {
            listener.fanLogProfileClick(data.id)
        }
        // 팔로우 추천 계정 창 닫기 이벤트
        binding.vRecommendDelete.setOnClickListener {
            fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
        }
        // 이미지 클릭 이벤트
        binding.ivMainLeftTop.apply {
            setOnClickListener { listener.fanLogImageItemClick(data.id, 0) }
            // Returning true consumes the long press, so no ordinary click follows it.
            setOnLongClickListener { listener.fanLogImageItemLongClick(data.id, 0);true }
        }
        binding.ivMainRightTop.apply {
            setOnClickListener { listener.fanLogImageItemClick(data.id, 1) }
            setOnLongClickListener { listener.fanLogImageItemLongClick(data.id, 1);true }
        }
        binding.ivMainRightBottom.apply {
            // With three images this sends index 2, the image that onBind loads into this view.
            setOnClickListener { listener.fanLogImageItemClick(data.id, if (data.images?.size == 3) 2 else 3) }
            setOnLongClickListener { listener.fanLogImageItemLongClick(data.id, if (data.images?.size == 3) 2 else 3);true }
        }

        // 일정 클릭 이벤트
        binding.vSchedule.setOnClickListener {
            listener.fanLogListviewScheduleItemClick(data.id)
        }

        // 더보기 클릭 이벤트
        binding.ivMore.setOnClickListener {
            listener.fanLogMoreItemClick(data.id)
        }

        // 좋아요 클릭 이벤트
        binding.ivLike.setOnClickListener {
            // Sends the wanted new state, the inverse of the selection set in onBind from
            // myLikeState. An unselected heart sends true.
            listener.fanLogLikeClick(data.id, !binding.ivLike.isSelected)
        }
        binding.vLike.setOnClickListener {
            listener.fanLogLikeUserClick(data.id)
        }
        // 댓글 클릭 이벤트
        binding.vComment.setOnBlockClick {
            listener.fanLogCommentClick(data.id)
        }
        // 팔로우 클릭 이벤트
        binding.tvFollow.setOnBlockClick {
            // Sends the opposite of the current following flag. A null author counts as not
            // following, so true is sent.
            listener.fanLogFollowClick(data.id, !(data.author?.isUserFollowing ?: false))
        }
        // 챌린지 클릭 이벤트
        binding.clChallenge.setOnBlockClick {
            listener.fanLogChallengeNoticeClick(data.id)
        }
        // 번역 버튼 클릭
        binding.vTranslate.setOnClickListener {
            listener.fanLogTranslateItemClick(data.id)
        }
        // 추천 팔로우 리스트
        fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
            // The adapter keeps this ArrayList reference, which is why onBind changes the list in
            // place.
            this.list = this@FanLogListImage3ViewHolder.rvFanLogRecommendFollowList
            this.listener = this@FanLogListImage3ViewHolder.fanLogRecommendClickListener
        }
        // Attaches the shared adapter and the lazy manager, and turns off change animations on the
        // RecyclerView's SimpleItemAnimator.
        binding.rvRecommend.run {
            adapter = fanLogRecommendFollowAdapter
            layoutManager = fanLogRecommendFollowLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }
}

/*
 * Binds one fan log entry into a list row that shows the author header, follow button, date, an
 * optional schedule card, hashtag-aware body text with a translate toggle, two side-by-side
 * images, like and comment counts, a nested recommended-follow list, and challenge or quest
 * badges. Click handlers are attached once in init and read the data field only when tapped, so a
 * recycled holder always reports the entry it was last bound to. Each handler passes the entry id,
 * plus an image index or the requested new state, to FanLogClickListener; the row never changes
 * its own selection state. The recommended-follow adapter keeps using one list that onBind clears
 * and refills on every bind. Hashtag taps in the body come back through onLinkClicked.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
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
import me.brilelia.blip.databinding.ItemFanlogListImage2Binding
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
import me.brilelia.blip.util.loadImageSize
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

class FanLogListImage2ViewHolder(
    private val binding: ItemFanlogListImage2Binding,
    val listener: FanLogClickListener,
    private val fanLogRecommendClickListener: FanLogRecommendClickListener
) : RecyclerView.ViewHolder(binding.root),
    TextViewClickMovementHashtag.OnTextViewClickMovementListener {
    /**
     * Set at the start of onBind. Reading it earlier, from a click or from isTranslateVisible,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var data: FanLogData

    private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Given to the adapter once in init. onBind refills this list in place and then notifies,
     * rather than handing the adapter a new list.
     */
    private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
        ArrayList()
    }
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    /**
     * Recomputed on every read from the bound entry. For example, a default locale of ko_KR with
     * lang "ko" gives false and the button is hidden, while lang "en" gives true. A null lang
     * always hides it.
     */
    private val isTranslateVisible: Boolean get() = run {
        if (data.lang != null) {
            // 기기 언어와 번역데이터 언어가 다를때만 번역버튼을 표시
            !Locale.getDefault().toString().contains(data.lang!!)
        } else {
            false
        }
    }

    init {
        // The lambdas read data.id only at tap time, so they need no rebinding when the holder is
        // reused.
        binding.clMain.setOnClickListener { listener.fanLogListviewItemClick(data.id) }
        binding.vProfile.setOnClickListener { listener.fanLogProfileClick(data.id) }
        binding.tvName.setOnClickListener { listener.fanLogProfileClick(data.id) }
        binding.ivMore.setOnClickListener {
            listener.fanLogMoreItemClick(data.id)
        }
        binding.vRecommendDelete.setOnClickListener {
            fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
        }
        // Index 0 is the left image and 1 is the right, matching the indices onLoadImage uses.
        // Returning true from the long-click handlers consumes the press, so the plain click does
        // not also fire.
        binding.ivMainLeftTop.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 0)
        }
        binding.ivMainLeftTop.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 0)
            true
        }
        binding.ivMainRightTop.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 1)
        }
        binding.ivMainRightTop.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 1)
            true
        }
        binding.vSchedule.setOnClickListener {
            listener.fanLogListviewScheduleItemClick(data.id)
        }
        binding.ivLike.setOnClickListener {
            // Sends the opposite of the current selected state as the requested state. The heart
            // only changes when onBind runs again with a new myLikeState.
            listener.fanLogLikeClick(data.id, !binding.ivLike.isSelected)
        }
        binding.vLike.setOnBlockClick {
            listener.fanLogLikeUserClick(data.id)
        }
        binding.vComment.setOnBlockClick {
            listener.fanLogCommentClick(data.id)
        }
        binding.tvFollow.setOnBlockClick {
            // A missing author counts as not followed, so the tap asks to follow.
            val isFollow = data.author?.isUserFollowing ?: false
            listener.fanLogFollowClick(data.id, !isFollow)
        }
        binding.clChallenge.setOnBlockClick {
            listener.fanLogChallengeNoticeClick(data.id)
        }
        binding.vTranslate.setOnClickListener {
            listener.fanLogTranslateItemClick(data.id)
        }
        // Created once per holder; only its contents and holderContentId change between binds.
        fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
            list = rvFanLogRecommendFollowList
            this.listener = fanLogRecommendClickListener
        }
        // The cast requires the RecyclerView's item animator to be a SimpleItemAnimator, such as
        // the default animator, or it throws. Turning off change animations stops rows from
        // cross-fading on the full refresh done in onBind.
        binding.rvRecommend.apply {
            adapter = fanLogRecommendFollowAdapter
            layoutManager = fanLogRecommendFollowLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * The tab value decides which badges appear ("feed", "fanLog", "scheduleFanLogKeep" are
     * checked). The profile argument is the viewing user and is compared with the author to hide
     * the follow button and show the cover badge.
     */
    @SuppressLint("SetTextI18n", "CheckResult")
    fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false) {
        // Must come first, because isTranslateVisible, onLoadImage and every click handler read
        // data instead of item.
        data = item
        //이모지
        binding.ivEmoji.setFanlogEmoji(item.emoji)


        // 닉네임
        binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        // A missing author or frame id falls back to frame 0.
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
        // 비공개 여부
        binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE
        // 팔로잉 여부 체크
        val isFollow = item.author?.isUserFollowing ?: false
        // The label and the selected state come from the same flag, so they always agree.
        binding.tvFollow.text = itemView.context.getString(
            if (isFollow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow
        )
        binding.tvFollow.isSelected = isFollow
        // 자신의 팬로그와 피드에서는 노출안시킨다
        binding.tvFollow.visibility =
            if (item.author?.userId == profile.userId || tab == "feed" || tab == "fanLog") View.GONE else View.VISIBLE
        // 킵 타입이 400인 경우에만 보여줌
        binding.tvKeep.visibility = View.GONE
        // tvKeep was reset to GONE just above because holders are recycled. It turns visible only
        // on these two tabs when keepType is exactly 400.
        if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
            if (data.keepType != null && data.keepType == 400) {
                binding.tvKeep.visibility = View.VISIBLE
            }
        }
        // 커버 팬로그 표시
        binding.clCover.visibility =
            if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId)
                View.VISIBLE
            else
                View.GONE
        // 일자
        val sdf = SimpleDateFormat("yyMMdd")
        // Both dates become yyMMdd integers, which are equal only on the same calendar day in the
        // default time zone. A null displayDate gives null, which never matches, so the date is
        // not highlighted.
        val viewDate = item.displayDate?.let { sdf.format(it).toInt() }
        val todayDate = sdf.format(Date()).toInt()
        binding.tvDisplayTime.isSelected = viewDate == todayDate
        // Only the pattern depends on the language. A null displayDate leaves the text null in
        // every branch.
        binding.tvDisplayTime.text = when (getLanguage()) {
            "ko" ->
                SimpleDateFormat("MM월 dd일(EEE)").let {
                    item.displayDate?.let { s -> it.format(s) }
                }
            "ja" ->
                SimpleDateFormat("MM月dd日(EEE)").let {
                    item.displayDate?.let { s -> it.format(s) }
                }
            else ->
                SimpleDateFormat("(EEE) MMM dd").let {
                    item.displayDate?.let { s -> it.format(s) }
                }
        }
        // 스케줄 정보
        binding.clScheduleData.visibility = View.GONE
        // The card is hidden first and shown only when schedule data exists, so a recycled row
        // cannot keep an old card.
        item.scheduleData?.let {
            binding.clScheduleData.visibility = View.VISIBLE
            // Type ids 1 through 8 each pick one category icon.
            when (it.typeId) {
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
            // The entry-level isTranslate flag chooses between the translated and the original
            // schedule title, the same way the body text is chosen below.
            binding.tvTitle.text = getTranslateText(
                item.isTranslate,
                it.titleTranslate,
                it.title
            )
            // An extField value is appended after a comma; without one, only the start and end
            // time is shown.
            binding.tvDate.text =
                it.startAndEndTime.plus(it.extField?.value?.let { s -> ", $s" } ?: "")
            binding.tvMember.apply {
                visibility = if (it.membersString.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = it.membersString
            }
        }

        // 본문
        val contents = getTranslateText(
            item.isTranslate,
            item.contentsTranslate,
            item.contents
        )
        // setHashtag receives this holder as its callback, so link taps in the body arrive at
        // onLinkClicked.
        binding.tvDesc.setTextEmptyCheck(contents, "", false)
        binding.tvDesc.setHashtag(contents, itemView.context, this)
        binding.tvTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
        // While the translation is showing, the button offers the original, and the other way
        // round.
        binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(
            R.string.str_translate_original
        ) else itemView.context.getString(
            R.string.str_translate_translate
        )
        // lineCount is only valid after layout, so the check waits until the text view has been
        // laid out. More than 4 lines shows tvMore.
        binding.tvDesc.post {
            binding.tvMore.visibility =
                if (binding.tvDesc.lineCount > 4) View.VISIBLE else View.GONE
        }
        // 좋아요
        binding.ivLike.isSelected = item.myLikeState == 1
        binding.tvLikeCount.text = getNumberComma(item.likeCount.toLong())
        // 코멘트
        binding.tvCommentCount.text = getNumberComma(item.commentCount.toLong())
        // 이미지
        if ((item.images?.size ?: 0) > 0) {
            // 이미지가 있을때
            if (item.images?.size == 2) {
                // 이미지가 2개만 있는 경우
                onLoadImage(0, binding.ivMainLeftTop)
                // Images load only when there are exactly two. With any other count, neither image
                // view is loaded here.
                onLoadImage(1, binding.ivMainRightTop)
            }
        }
        // 추천 팔로우
        binding.clRecommend.visibility =
            if ((item.followList?.size ?: 0) > 0) View.VISIBLE else View.GONE
        // Cleared even when followList is null, so a reused row shows no earlier recommendations.
        // notifyDataSetChanged then refreshes the nested list.
        rvFanLogRecommendFollowList.clear()
        item.followList?.let { rvFanLogRecommendFollowList.addAll(it) }
        // Set before the refresh so it matches the entry now bound.
        fanLogRecommendFollowAdapter.holderContentId = item.id
        fanLogRecommendFollowAdapter.notifyDataSetChanged()

        // 언어별 챌린지 문구 노출
        binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE
        // cvChallengeAdd and cvChallengeTitleAdd depend on the image being present or absent in
        // opposite ways, so exactly one of them shows.
        item.challenge?.let {
            binding.tvChallengeTitle.text = it.mainTitle
            binding.tvCount.text = binding.root.context.getString(
                R.string.challenge_select_day_button, it.day
            )
            binding.cvChallengeAdd.visibility =
                if (item.challenge?.image != null) View.VISIBLE else View.GONE
            binding.ivChallengeMain.loadImage(
                item.challenge?.image,
                thumb150(),
                thumb150()
            )
            binding.cvChallengeTitleAdd.visibility =
                if (item.challenge?.image == null) View.VISIBLE else View.GONE
            binding.tvQuestion.text = it.getChallengeTitleByLanguage()
        }
        // Replaced on every bind and captures this item. The tap does nothing without a challenge,
        // and a null challenge id is sent as 0.
        binding.clChallengeTitle.setOnClickListener {
            if(item.challenge != null) {
                listener.challengeTitleClick(item.challenge?.id ?: 0)
            }
        }

        // 내 팬로그인 경우 프로필 끝 영역을 숨김
        binding.clProfileEnd.visibility = if (isMyFanLog) View.GONE else View.VISIBLE

        // Only an explicit true shows the badge; a missing author or flag hides it.
        binding.ivSuperBlip.visibility = if (data.author?.isSubscriptionUser == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A missing author or zodiacCount shows "0".
        binding.tvStarText.text = data.author?.zodiacCount?.setConvertStar() ?: "0"
        binding.tvQuestTitle.text = item.questName
        // A challenge takes priority, so the quest card is hidden whenever a challenge is
        // attached, even if questName is set.
        binding.cvQuestTitle.visibility = if(item.questName.isNullOrEmpty() || item.challenge != null) {
            View.GONE
        }else {
            View.VISIBLE
        }
    }

    /**
     * Reads from data.images, so it must run after data is set. Callers only pass indices 0 and 1
     * after checking that the list has exactly two entries.
     */
    private fun onLoadImage(index: Int, imageView: ImageView) {
        (data.images?.get(index))?.let {
            imageView.loadImageSize(it, 0, thumb150())
        }
    }

    override fun onLinkClicked(
        linkText: String,
        linkType: TextViewClickMovementHashtag.LinkType,
        isMoveLink: Boolean
    ) {
        // A link tap sends the link text and type with the entry id. A non-link tap clicks clMain,
        // which goes through the row's item-click handler set in init.
        if (isMoveLink) {
            listener.fanLogTextItemClick(data.id, linkText, linkType)
        } else {
            binding.clMain.performClick()
        }
    }

    override fun onLongClick(text: String) {
        // NOP
    }
}

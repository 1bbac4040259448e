/*
 * Binds one fan log entry into a RecyclerView row with a two-by-two image grid, an optional
 * schedule card, a description with hashtags, like and comment counts, a challenge or quest badge,
 * and a nested vertical list of recommended profiles. The init block registers every click
 * listener once per holder. Each listener reads the lateinit data at click time, so the listeners
 * follow the item that onBind most recently stored. onBind rewrites all views from the item, the
 * viewer's Profile and the tab string. Tapped hashtags and links come back through onLinkClicked,
 * because the holder passes itself to setHashtag.
 */
package me.brilelia.blip.adapter.holder

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.databinding.ItemFanlogListImage4Binding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.removeCombiningMarks
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogListImage4ViewHolder(
    private val binding: ItemFanlogListImage4Binding,
    val listener: FanLogClickListener,
    private val fanLogRecommendClickListener: FanLogRecommendClickListener,
) : RecyclerView.ViewHolder(binding.root),
    TextViewClickMovementHashtag.OnTextViewClickMovementListener {
    /**
     * Assigned first in onBind. Every listener and onLoadImage reads it, so a click that arrives
     * before the first bind would throw UninitializedPropertyAccessException.
     */
    lateinit var data: FanLogData

    private val fanLogRecommendFollowLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    /**
     * This one list instance is handed to the nested adapter in init, and onBind refills it in
     * place, so the adapter always holds the same reference.
     */
    private val rvFanLogRecommendFollowList: ArrayList<Profile> by lazy {
        arrayListOf()
    }

    /**
     * The listeners are registered here rather than in onBind so that each view gets them once.
     * They read data when clicked, not when registered.
     */
    init {
        binding.clMain.setOnClickListener {
            listener.fanLogListviewItemClick(data.id)
        }

        binding.vProfile.setOnClickListener {
            listener.fanLogProfileClick(data.id)
        }

        binding.tvName.setOnClickListener {
            listener.fanLogProfileClick(data.id)
        }

        binding.ivMore.setOnClickListener {
            listener.fanLogMoreItemClick(data.id)
        }

        binding.vRecommendDelete.setOnClickListener {
            fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id)
        }

        // Grid tiles map to image indexes in the same order onLoadImage fills them: left top 0,
        // right top 1, left bottom 2, right bottom 3.
        binding.ivMainLeftTop.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 0)
        }

        binding.ivMainLeftTop.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 0)
            true
        }

        binding.ivMainLeftBottom.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 2)
        }

        binding.ivMainLeftBottom.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 2)
            true
        }

        binding.ivMainRightTop.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 1)
        }

        binding.ivMainRightTop.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 1)
            true
        }

        binding.ivMainRightBottom.setOnClickListener {
            // With exactly three images this tile reports index 2, the same index as the
            // left-bottom tile; with any other count it reports 3.
            listener.fanLogImageItemClick(data.id, if (data.images?.size == 3) 2 else 3)
        }

        binding.ivMainRightBottom.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, if (data.images?.size == 3) 2 else 3)
            true
        }

        binding.vSchedule.setOnClickListener {
            listener.fanLogListviewScheduleItemClick(data.id)
        }

        binding.ivLike.setOnClickListener {
            // Sends the requested new state, which is the inverse of the selection that onBind
            // derived from myLikeState.
            listener.fanLogLikeClick(data.id, !binding.ivLike.isSelected)
        }

        binding.vLike.setOnClickListener {
            listener.fanLogLikeUserClick(data.id)
        }

        binding.vComment.setOnBlockClick {
            listener.fanLogCommentClick(data.id)
        }

        binding.tvFollow.setOnBlockClick {
            // A null author or a null isUserFollowing counts as not following, so the request asks
            // to follow.
            listener.fanLogFollowClick(data.id, !(data.author?.isUserFollowing ?: false))
        }

        binding.clChallenge.setOnBlockClick {
            listener.fanLogChallengeNoticeClick(data.id)
        }

        binding.vTranslate.setOnClickListener {
            listener.fanLogTranslateItemClick(data.id)
        }

        // Built once per holder. Its list is the shared rvFanLogRecommendFollowList, so binds only
        // need to mutate that list and notify.
        fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
            list = rvFanLogRecommendFollowList
            listener = fanLogRecommendClickListener
        }

        binding.rvRecommend.apply {
            adapter = this@FanLogListImage4ViewHolder.fanLogRecommendFollowAdapter
            layoutManager = fanLogRecommendFollowLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Computed from the currently bound item each time it is read. It uses a substring check, so
     * a locale such as "ko_KR" hides translation for lang "ko".
     */
    private val isTranslateVisible: Boolean
        get() = if (data.lang != null)
            !Locale.getDefault().toString().contains(data.lang!!)
        else false

    /**
     * tab is compared against the literals "feed", "fanLog" and "scheduleFanLogKeep". profile is
     * compared with the author by userId to detect the viewer's own posts. isMyFanLog hides
     * clProfileEnd.
     */
    fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false) {
        data = item

        binding.apply {
            ivEmoji.setFanlogEmoji(item.emoji)
            ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
            ivProfileFrame.setProfileFrame(item.author?.frameId ?: 0)
            // A null author or nickname shows an empty name.
            tvName.text = (data.author?.nicknameLtr ?: "").removeCombiningMarks()
            // An accessLevel of 0 hides clPrivate; every other value shows it.
            clPrivate.visibility = when (data.accessLevel) {
                0 -> GONE
                else -> VISIBLE
            }
            tvFollow.text =
                itemView.context.getString(if (item.author?.isUserFollowing == true) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
            tvFollow.isSelected = item.author?.isUserFollowing == true
            // The follow button is hidden on the viewer's own posts and on the "feed" and "fanLog"
            // tabs.
            tvFollow.visibility = if (item.author?.userId == profile.userId || tab == "feed" || tab == "fanLog") GONE else VISIBLE
            // Reset on every bind so that a recycled row does not keep an earlier item's badge. It
            // reappears only for the two listed tabs when keepType is 400.
            tvKeep.visibility = GONE
            if (tab == "fanLog" || tab == "scheduleFanLogKeep") {
                if (data.keepType == 400) {
                    tvKeep.visibility = VISIBLE
                }
            }
            // All three conditions must hold; if any one fails, the cover badge is hidden.
            clCover.visibility = if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId)
                VISIBLE
            else GONE

            // Formatting both dates as yyMMdd and converting them to Int turns the same-day check
            // into comparing two six-digit numbers in the default time zone.
            val dayFormat = SimpleDateFormat("yyMMdd")
            val fanLogDate = item.displayDate?.run { dayFormat.format(this).toInt() }
            val todayDate = dayFormat.format(Date()).toInt()

            // A null displayDate leaves fanLogDate null, so the time label is never selected in
            // that case.
            tvDisplayTime.isSelected =
                (fanLogDate != null && fanLogDate == todayDate)
            // The date pattern is chosen by app language, with "ko" and "ja" getting their own
            // formats. A null displayDate sets the text to null.
            tvDisplayTime.text = when (getLanguage()) {
                "ko" -> SimpleDateFormat("MM월 dd일(EEE)").run {
                    item.displayDate?.run { format(this) }
                }
                "ja" -> SimpleDateFormat("MM月dd日(EEE)").run {
                    item.displayDate?.run { format(this) }
                }
                else -> SimpleDateFormat("(EEE) MMM dd").run {
                    item.displayDate?.run { format(this) }
                }
            }
            // Hidden first so that a recycled row without scheduleData does not show the previous
            // item's card.
            clScheduleData.visibility = GONE
            if (item.scheduleData != null) {
                clScheduleData.visibility = VISIBLE
                item.scheduleData!!.run {
                    // typeId values 1 to 8 each set an icon; any other value leaves ivCategory
                    // showing whatever it already had.
                    when (typeId) {
                        1 -> ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                        2 -> ivCategory.setImageResource(R.drawable.blip_common_category_official)
                        3 -> ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                        4 -> ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                        5 -> ivCategory.setImageResource(R.drawable.blip_common_category_event)
                        6 -> ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                        7 -> ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                        8 -> ivCategory.setImageResource(R.drawable.blip_common_category_sns)
                    }
                }

                tvTitle.text = getTranslateText(item.isTranslate, item.scheduleData!!.titleTranslate, item.scheduleData!!.title)
                // When extField has a value, it is appended after a comma, so a time of "A" with
                // value "B" becomes "A, B".
                tvDate.text = item.scheduleData!!.startAndEndTime.run {
                    if (item.scheduleData!!.extField?.value != null)
                        "${this}, ${item.scheduleData!!.extField?.value}"
                    else
                        this
                }
                tvMember.visibility = if (item.scheduleData!!.membersString.isEmpty()) GONE else VISIBLE
                tvMember.text = item.scheduleData!!.membersString
            }

            // Inside the String run block below, this is the text, so the binding is captured
            // under a local name first.
            val binding = this
            getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
                .run {
                    tvDesc.setTextEmptyCheck(this, "", false)
                    // Passing the holder as the listener routes taps on the description's links to
                    // onLinkClicked.
                    setHashtag(binding.tvDesc, this, itemView.context, this@FanLogListImage4ViewHolder)
                }
            tvTranslate.visibility = if (isTranslateVisible) VISIBLE else GONE
            tvTranslate.text =
                if (item.isTranslate)
                    itemView.context.getString(R.string.str_translate_original)
                else
                    itemView.context.getString(R.string.str_translate_translate)

            // lineCount is only valid after layout, so it is read in a posted runnable. tvMore
            // shows when the text exceeds 4 lines.
            binding.tvDesc.post {
                val lineCount = binding.tvDesc.lineCount
                binding.tvMore.visibility = if (lineCount > 4) VISIBLE else GONE
            }
            // Only myLikeState 1 selects the like icon.
            ivLike.isSelected = item.myLikeState == 1
            tvLikeCount.text = item.likeCount.toLong().getNumberComma()
            tvCommentCount.text = item.commentCount.toLong().getNumberComma()

            // Both branches fill the same four tiles. onLoadImage leaves a tile untouched when no
            // image exists at its index, and with zero images no tile is touched at all.
            val imageSize = item.images?.size ?: 0
            tvImageCount.visibility = GONE
            if (imageSize > 0) {
                if (item.images?.size == 4) {
                    onLoadImage(0, ivMainLeftTop)
                    onLoadImage(1, ivMainRightTop)
                    onLoadImage(2, ivMainLeftBottom)
                    onLoadImage(3, ivMainRightBottom)
                } else {
                    onLoadImage(0, ivMainLeftTop)
                    onLoadImage(1, ivMainRightTop)
                    onLoadImage(2, ivMainLeftBottom)
                    onLoadImage(3, ivMainRightBottom)
                    // The overlay shows only above four images; for example, 6 images gives "+2".
                    // For 1 to 3 images the text becomes negative but stays hidden.
                    tvImageCount.visibility = if (imageSize > 4) VISIBLE else GONE
                    tvImageCount.text = "+${(imageSize - 4)}"
                }
            }
            // The recommendation section shows only when followList has at least one profile.
            val recommendSize = item.followList?.size ?: 0
            clRecommend.visibility = if (recommendSize > 0) VISIBLE else GONE

            // The shared list is cleared and refilled in place, and then the whole nested list is
            // redrawn, because any number of rows may have changed.
            rvFanLogRecommendFollowList.clear()
            item.followList?.let { rvFanLogRecommendFollowList.addAll(it) }
            fanLogRecommendFollowAdapter.holderContentId = item.id
            fanLogRecommendFollowAdapter.notifyDataSetChanged()
            clChallenge.visibility = if (item.challenge != null) VISIBLE else GONE

            // A badge image shows cvChallengeAdd and hides cvChallengeTitleAdd; without one the
            // two swap, so exactly one of them is visible.
            item.challenge?.run {
                binding.tvChallengeTitle.text = this.mainTitle
                binding.tvCount.text =
                    binding.root.context.getString(R.string.challenge_select_day_button, this.day)
                val badgeImgUrl = this.image
                binding.cvChallengeAdd.visibility = if (badgeImgUrl != null) VISIBLE else GONE
                binding.ivChallengeMain.loadImage(
                    badgeImgUrl,
                    thumb150(),
                    thumb150()
                )
                binding.cvChallengeTitleAdd.visibility = if (badgeImgUrl == null) VISIBLE else GONE
                binding.tvQuestion.text = this.getChallengeTitleByLanguage()
            }

            // Re-registered on every bind and captures this item. It reports nothing when there is
            // no challenge.
            clChallengeTitle.setOnClickListener {
                if (item.challenge != null)
                    listener.challengeTitleClick(item.challenge?.id ?: 0)
            }

            clProfileEnd.visibility = if (isMyFanLog) GONE else VISIBLE
            ivSuperBlip.visibility =
                if (data.author?.isSubscriptionUser == true) {
                    VISIBLE
                } else {
                    GONE
                }
            // A null author shows "0".
            tvStarText.text = data.author?.let {
                val star = it.zodiacCount
                star.setConvertStar()
            } ?: "0"

            binding.tvQuestTitle.text = item.questName
            // The quest title shows only when questName is non-empty and there is no challenge, so
            // the two badges never appear together.
            binding.cvQuestTitle.isVisible =
                item.questName.isNullOrEmpty().not() && item.challenge == null
        }
    }

    /**
     * Reads data, so it works only after onBind has assigned it.
     */
    private fun onLoadImage(index: Int, imageView: ImageView) {
        // A missing or null entry at this index leaves the view untouched.
        data.images?.getOrNull(index)?.run {
            imageView.loadImageSize(this, 0, thumb150())
        }
    }

    /**
     * When isMoveLink is true, the link text and type are forwarded. Otherwise the tap acts as a
     * click on the whole row, and performClick fires the clMain listener, which calls
     * fanLogListviewItemClick.
     */
    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementHashtag.LinkType, isMoveLink: Boolean) {
        if (isMoveLink) {
            listener.fanLogTextItemClick(data.id, linkText, linkType)
        } else {
            binding.clMain.performClick()
        }
    }

    /**
     * Long presses on the description text are ignored.
     */
    override fun onLongClick(text: String) {
    }
}

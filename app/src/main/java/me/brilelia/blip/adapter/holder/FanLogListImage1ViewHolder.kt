/*
 * Binds one fan log entry with a single main image into a RecyclerView row, including its author
 * header, optional schedule card, text, like and comment counts, recommended-follow list and
 * challenge card. Click listeners are attached once in init and read the `data` field at click
 * time, so every tap reports the id of whatever entry was last bound. Because `data` is lateinit,
 * onBind must run before any click arrives. The nested recommendation list shares one ArrayList
 * with its adapter, and each bind refills that list in place and then notifies the adapter.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.databinding.ItemFanlogListImage1Binding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getLanguage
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
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FanLogListImage1ViewHolder(
    private val binding: ItemFanlogListImage1Binding,
    val listener: FanLogClickListener,
    private val fanLogRecommendClickListener: FanLogRecommendClickListener,
) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

    /**
     * Assigned at the start of onBind; every listener reads it, so a click before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var data: FanLogData

    private val fanLogRecommendFollowLayoutManager by lazy { LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false) }
    private val rvFanLogRecommendFollowList by lazy { arrayListOf<Profile>() }
    /**
     * True only when the entry has a language and the default locale string does not contain it;
     * for example, lang "ko" with locale "en_US" shows the translate label.
     */
    private val isTranslateVisible: Boolean
        get() = data.lang != null && !Locale.getDefault().toString().contains(data.lang!!)
    /**
     * Assigned in init and reused across binds; only its list contents and holderContentId change
     * per entry.
     */
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    init {
        // Registered once per holder rather than per bind, so they stay valid when the row is
        // recycled for another entry.
        binding.clMain.setOnClickListener { listener.fanLogListviewItemClick(data.id) }
        binding.vProfile.setOnClickListener { listener.fanLogProfileClick(data.id) }
        binding.tvName.setOnClickListener { listener.fanLogProfileClick(data.id) }
        binding.ivMore.setOnClickListener { listener.fanLogMoreItemClick(data.id) }
        binding.vRecommendDelete.setOnClickListener { fanLogRecommendClickListener.fanLogRecommendCloseClick(data.id) }

        binding.ivMain.setOnClickListener { listener.fanLogImageItemClick(data.id, 0) }
        binding.ivMain.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 0)
            return@setOnLongClickListener true
        }

        binding.vSchedule.setOnClickListener { listener.fanLogListviewScheduleItemClick(data.id) }
        // Sends the opposite of the current selected state, which onBind sets from myLikeState ==
        // 1.
        binding.ivLike.setOnClickListener { listener.fanLogLikeClick(data.id, !binding.ivLike.isSelected) }
        binding.vLike.setOnBlockClick { listener.fanLogLikeUserClick(data.id) }
        binding.vComment.setOnBlockClick { listener.fanLogCommentClick(data.id) }
        binding.tvFollow.setOnBlockClick {
            // Read at click time, so a null author is treated as not followed and the request asks
            // to follow.
            val isFollow = data.author?.isUserFollowing ?: false
            listener.fanLogFollowClick(data.id, !isFollow)
        }
        binding.clChallenge.setOnBlockClick { listener.fanLogChallengeNoticeClick(data.id) }
        binding.vTranslate.setOnClickListener { listener.fanLogTranslateItemClick(data.id) }

        // The adapter holds the same ArrayList instance that onBind clears and refills, so it
        // never needs a new list assigned.
        fanLogRecommendFollowAdapter = FanLogRecommendFollowAdapter().apply {
            list = rvFanLogRecommendFollowList
            listener = fanLogRecommendClickListener
        }
        binding.rvRecommend.apply {
            adapter = fanLogRecommendFollowAdapter
            layoutManager = fanLogRecommendFollowLayoutManager
            (binding.rvRecommend.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun onBind(item: FanLogData, tab: String, profile: Profile, isMyFanLog: Boolean = false) {
        data = item

        binding.ivEmoji.setFanlogEmoji(item.emoji)
        binding.ivProfile.loadImageCircle(data.author?.image,noneFace(),noneFace())
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.text = removeCombiningMarks(data.author?.nicknameLtr ?: "")
        // Only accessLevel 0 hides the private marker; any other value shows it.
        binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE

        val isFollow = item.author?.isUserFollowing ?: false
        binding.tvFollow.text = itemView.context.getString(if (isFollow) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
        binding.tvFollow.isSelected = isFollow
        // Hidden when the author is the viewer's own profile, and always hidden in the "feed" and
        // "fanLog" tabs.
        binding.tvFollow.visibility = if (item.author?.userId == profile.userId || tab == "feed" || tab == "fanLog") View.GONE else View.VISIBLE

        // Reset first because a recycled row may still show the label from a previous entry.
        binding.tvKeep.visibility = View.GONE
        if(tab == "fanLog" || tab == "scheduleFanLogKeep"){
            if (data.keepType == 400) {
                binding.tvKeep.visibility = View.VISIBLE
            }
        }

        // All three must hold: the entry is a cover, the tab is "fanLog", and the author is the
        // viewer.
        binding.clCover.visibility = if (item.isCoverFanLog && tab == "fanLog" && item.author?.userId == profile.userId) View.VISIBLE else View.GONE

        // Both dates are formatted to six-digit year-month-day numbers, so equality means the same
        // calendar day; a null displayDate never counts as today.
        val fanLogDateFormat = SimpleDateFormat("yyMMdd")
        val fanLogDate = item.displayDate?.let { fanLogDateFormat.format(it).toInt() }
        val todayDate = fanLogDateFormat.format(Date()).toInt()
        binding.tvDisplayTime.isSelected = (fanLogDate != null && fanLogDate == todayDate)
        // The language code picks the pattern; for "ko" and "ja" the month and day come first, and
        // every other language puts the weekday first. A null displayDate leaves the text null.
        binding.tvDisplayTime.text = if (getLanguage() == "ko")
            item.displayDate?.let { SimpleDateFormat("MM월 dd일(EEE)").format(it) }
        else if (getLanguage() == "ja")
            item.displayDate?.let { SimpleDateFormat("MM月dd日(EEE)").format(it) }
        else
            item.displayDate?.let { SimpleDateFormat("(EEE) MMM dd").format(it) }

        // Hidden by default so a recycled row loses the card when the new entry has no schedule
        // data.
        binding.clScheduleData.visibility = View.GONE
        item.scheduleData?.let {
            binding.clScheduleData.visibility = View.VISIBLE

            // Type ids 1 to 8 each map to a category icon; any other id leaves whatever icon the
            // view already had.
            when (it.typeId) {
                1 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_broadcast)
                2 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_official)
                3 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_buy)
                4 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_celebrate)
                5 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_event)
                6 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_etc)
                7 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_unofficial)
                8 -> binding.ivCategory.setImageResource(R.drawable.blip_common_category_sns)
            }

            binding.tvTitle.text = getTranslateText(item.isTranslate, it.titleTranslate, it.title)
            // Appends the extra field after a comma when present, so time "A" with extra "B" reads
            // "A, B".
            binding.tvDate.text = it.startAndEndTime.let { timeText ->
                val extValue = it?.extField?.value
                if(extValue == null ){
                    timeText
                }else{
                    "${timeText}, ${extValue}"
                }
            }

            binding.tvMember.visibility = if (it.membersString.isEmpty()) View.GONE else View.VISIBLE
            binding.tvMember.text = it.membersString
        }


        // The same chosen text feeds both the plain text and the hashtag span setup, with this
        // holder receiving link taps through onLinkClicked.
        val contents = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
        binding.tvDesc.setTextEmptyCheck(contents, "", false)
        binding.tvDesc.setHashtag(contents, itemView.context, this@FanLogListImage1ViewHolder)
        binding.tvTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
        // While the translation is shown the label offers the original, and otherwise it offers
        // the translation.
        binding.tvTranslate.text =
            if (item.isTranslate) itemView.context.getString(R.string.str_translate_original)
            else itemView.context.getString(R.string.str_translate_translate)
        // Posted so the line count is read after the TextView has laid out the new text; read
        // immediately it may still reflect the previous entry or be zero.
        binding.tvDesc.post {
            val lineCount = binding.tvDesc.lineCount
            binding.tvMore.visibility = if (lineCount > 4) View.VISIBLE else View.GONE
        }

        binding.ivLike.isSelected = item.myLikeState == 1
        binding.tvLikeCount.text = getNumberComma(item.likeCount.toLong())
        binding.tvCommentCount.text = getNumberComma(item.commentCount.toLong())

        // Available image width is the device width minus 70dp. For example, 1080px at density 3
        // gives 1080 - 210 = 870px.
        val width = (getDeviceWidth(1f, itemView.context) - dp2px(70f, itemView.context)).toInt()
        val imageItem = item.images?.get(0)
        val w = imageItem?.size?.get(0) ?: 0
        val h = imageItem?.size?.get(1) ?: 0
        // Scales the source height to the available width; a 1000x2000 image at width 870 gives
        // 2000 / (1000 / 870) = 1740.
        val pixelH = h / (w / width.toFloat())
        binding.ivMain.layoutParams.height = pixelH.toInt()
        // Keep the image height between 70dp and 1.78 times the width
        val heightRatio = (h.toFloat() / w.toFloat()).toDouble()
        // With that 1000x2000 image the ratio is 2.0, so the height becomes 870 * 1.78 = 1548. A
        // 1000x50 image gives pixelH 43.5, so the 70dp floor (210px here) applies instead.
        if (heightRatio > 1.78) {
            binding.ivMain.layoutParams.height =
                (width * 1.78).toInt()
        } else {
            if (dp2px(70f, itemView.context) > pixelH)
                binding.ivMain.layoutParams.height = dp2px(70f, itemView.context).toInt()
            else
                binding.ivMain.layoutParams.height = pixelH.toInt()
        }

        // onBind expects item.images to hold at least one entry with a size pair; get(0) and !!
        // throw otherwise.
        imageItem!!.let {
            val result = it.isSize?.let { boolean ->
                if (boolean)
                    binding.ivMain.loadImageSizeWidth(it, 0, thumb150(), width)
                else
                    binding.ivMain.loadImageSize(it, 0, thumb150())

            }

            // A null isSize makes result null, so the loader falls back to the width-constrained
            // load.
            if (result == null)
                binding.ivMain.loadImageSizeWidth(it, 0, thumb150(), width)
        }

        val recommendSize = item.followList?.size ?: 0
        binding.clRecommend.visibility = if (recommendSize > 0) View.VISIBLE else View.GONE
        // Refilled in place so the adapter, which holds this same list, sees the new profiles
        // after notifyDataSetChanged.
        rvFanLogRecommendFollowList.apply {
            clear()
            item.followList?.let { addAll(it) }
        }
        // Tells the adapter which entry its rows belong to.
        fanLogRecommendFollowAdapter.holderContentId = item.id
        fanLogRecommendFollowAdapter.notifyDataSetChanged()

        binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE
        item.challenge?.let {
            binding.tvChallengeTitle.text = it.mainTitle
            binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, it.day)

            val image = it.image
            binding.cvChallengeAdd.visibility = if (image != null) View.VISIBLE else View.GONE
            binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

            binding.cvChallengeTitleAdd.visibility =
                if (image == null) View.VISIBLE
                else View.GONE

            binding.tvQuestion.text = it.getChallengeTitleByLanguage()
        }
        // Set on every bind so the lambda captures the current item; taps do nothing when the
        // entry has no challenge.
        binding.clChallengeTitle.setOnClickListener {
            if (item.challenge != null) {
                listener.challengeTitleClick(item.challenge?.id ?: 0)
            }
        }

        binding.clProfileEnd.visibility = if(isMyFanLog) View.GONE else View.VISIBLE

        // The subscription badge shows only for an explicit true; a null author or flag hides it.
        binding.ivSuperBlip.visibility = if(data?.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
        // A missing zodiacCount shows "0".
        binding.tvStarText.text = data?.author?.zodiacCount?.let { it.setConvertStar() } ?: "0"
        binding.tvQuestTitle.text = item.questName
        // The quest title shows only when questName is non-empty and no challenge card is shown.
        binding.cvQuestTitle.visibility = if(!item.questName.isNullOrEmpty() && item?.challenge == null) View.VISIBLE else View.GONE

    }


    override fun onLinkClicked(
        linkText: String,
        linkType: TextViewClickMovementHashtag.LinkType,
        isMoveLink: Boolean,
    ) {
        // Taps that should navigate forward the link text and type; any other tap on the text is
        // handled as a tap on the whole row, which reaches fanLogListviewItemClick.
        if (isMoveLink) {
            listener.fanLogTextItemClick(data.id, linkText, linkType)
        } else {
            binding.clMain.performClick()
        }

    }

    override fun onLongClick(text: String?) {

    }
}

/*
 * Binds one FanLogData entry into a list row: a date header, an optional schedule card, text with
 * hashtags and a translate toggle, like and comment counts, a grid of up to four thumbnails and an
 * optional challenge or quest card. Click listeners are attached once when the holder is created
 * and read the lateinit data at tap time, so onBind must run before any tap is handled. Each tap
 * forwards the item id, plus an image index for thumbnails, to FanLogClickListener. Rows are
 * recycled, so onBind sets each visibility again on every bind rather than relying on the layout
 * defaults. Taps on links in the text come back through onLinkClicked.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListviewImage2Binding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * The filter is fixed for the holder's lifetime and only decides whether the emoji is shown.
 */
class FanLogListviewImage2ViewHolder(private val binding: ItemFanlogListviewImage2Binding, val listener: FanLogClickListener, val filter: FanLogCalendarFilter) : RecyclerView.ViewHolder(binding.root),
    TextViewClickMovementHashtag.OnTextViewClickMovementListener {
    /**
     * Set on each onBind. Every listener reads it when tapped, so a tap before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var data: FanLogData

    /**
     * The listeners are attached once per holder, not once per bind, and pick up whichever item is
     * bound at tap time.
     */
    init {
        binding.clMain.setOnClickListener {
            listener.fanLogListviewItemClick(data.id)
        }
        binding.ivMore.setOnClickListener {
            listener.fanLogMoreItemClick(data.id)
        }
        // The index sent for each slot is the position of the image it shows: left top 0, right
        // top 1, left bottom 2, and right bottom normally 3.
        binding.ivMainLeftTop.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 0)
        }
        binding.ivMainLeftTop.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 0)
            // Returning true consumes the long press, so no ordinary click follows it.
            return@setOnLongClickListener true
        }
        binding.ivMainLeftBottom.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 2)
        }
        binding.ivMainLeftBottom.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 2)
            return@setOnLongClickListener true
        }
        binding.ivMainRightTop.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 1)
        }
        binding.ivMainRightTop.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 1)
            return@setOnLongClickListener true
        }
        binding.ivMainRightBottom.setOnClickListener {
            // With exactly three images the left-bottom slot is hidden and right bottom shows
            // image 2, so the index here must match; with four or more it shows image 3.
            listener.fanLogImageItemClick(data.id, if (data.images?.size == 3) 2 else 3)
        }
        binding.ivMainRightBottom.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, if (data.images?.size == 3) 2 else 3)
            return@setOnLongClickListener true
        }
        binding.vSchedule.setOnClickListener {
            listener.fanLogListviewScheduleItemClick(data.id)
        }
        binding.ivLike.setOnClickListener {
            // Sends the state the user asks for, the opposite of the current selection; isSelected
            // itself is only updated by the next onBind from myLikeState.
            listener.fanLogLikeClick(data.id, !binding.ivLike.isSelected)
        }

        binding.vLike.setOnClickListener {
            listener.fanLogLikeUserClick(data.id)
        }
        binding.vComment.setOnBlockClick {
            listener.fanLogCommentClick(data.id)
        }
        binding.clChallenge.setOnBlockClick {
            listener.fanLogChallengeNoticeClick(data.id)
        }
        binding.vTranslate.setOnClickListener { listener.fanLogTranslateItemClick(data.id) }
    }

    @SuppressLint("SetTextI18n")
    fun onBind(item: FanLogData, fanLogSkinSourceData: FanLogSkinSourceData) {
        data = item

        // The else branch still calls setFanlogEmoji, so a recycled row gets this item's setting
        // instead of keeping the previous one.
        if (filter.isEmoji)
            binding.ivEmoji.setFanlogEmoji(item.emoji)
        else
            binding.ivEmoji.setFanlogEmoji(null)

        // background color
        binding.clParent.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

        //<editor-fold desc="메인 상단">
        // private badge
        binding.clPrivate.visibility = if (data.accessLevel == 0) View.GONE else View.VISIBLE

        // The keep label appears only for keepType 400.
        binding.tvKeep.visibility = if(data.keepType != null && data.keepType == 400) View.VISIBLE else View.GONE

        // display time
        val sdfDiffDate = SimpleDateFormat("yyMMdd")
        // Formatting both days as yyMMdd integers compares calendar days in the default time zone
        // and ignores the time of day; the selected state then marks items dated today.
        val targetDate = item.displayDate?.let { sdfDiffDate.format(it).toInt() }
        val currentDate = sdfDiffDate.format(Date()).toInt()
        binding.tvDisplayTime.isSelected = targetDate != null && targetDate == currentDate

        val language = getLanguage()
        // The date pattern follows the app language, with an "ko" and "ja" layout and a fallback
        // for all others. A null displayDate yields null, which leaves the label empty.
        binding.tvDisplayTime.text = if (language == "ko") {
            SimpleDateFormat("MM월 dd일(EEE)").let { formatter ->
                item.displayDate?.let { date ->
                    formatter.format(date)
                }
            }
        } else if (language == "ja") {
            SimpleDateFormat("MM月dd日(EEE)").let { formatter ->
                item.displayDate?.let { date ->
                    formatter.format(date)
                }
            }
        } else {
            SimpleDateFormat("(EEE) MMM dd").let { formatter ->
                item.displayDate?.let { date ->
                    formatter.format(date)
                }
            }
        }


        // schedule
        binding.clScheduleData.visibility = View.GONE
        // The card is hidden just above this check, so a recycled row does not keep the previous
        // item's schedule.
        if (item.scheduleData != null) {
            binding.clScheduleData.visibility = View.VISIBLE

            // A typeId outside 1 to 8 leaves whatever icon the view already had.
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

            binding.tvTitle.text = getTranslateText(item.isTranslate, item.scheduleData!!.titleTranslate, item.scheduleData!!.title)

            // The extField value is appended after a comma when present, for example "10:00 -
            // 12:00" with value "Seoul" becomes "10:00 - 12:00, Seoul".
            var scheduleString = item.scheduleData!!.startAndEndTime

            item.scheduleData!!.extField?.let {
                if (it.value != null) {
                    scheduleString += ", ${it.value}"
                }
            }

            binding.tvDate.text = scheduleString
            // The member line takes no space when the string is empty.
            binding.tvMember.visibility = if (item.scheduleData!!.membersString.isEmpty()) View.GONE else View.VISIBLE
            binding.tvMember.text = item.scheduleData!!.membersString

        }
        //</editor-fold>

        //<editor-fold desc="메인 내용">
        // desc
        val translateText = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)
        binding.tvDesc.setTextEmptyCheck(translateText, "", false)
        // Passing this as the listener routes link taps in the text to onLinkClicked.
        setHashtag(binding.tvDesc, translateText, itemView.context, this)

        // The label names the action a tap would take: "original" while translated text is shown,
        // "translate" otherwise.
        binding.tvTranslate.text = if (item.isTranslate) itemView.context.getString(R.string.str_translate_original) else itemView.context.getString(R.string.str_translate_translate)

        // Counts newline characters in the shown text. Five or more newlines, meaning at least six
        // lines, show the "more" label; four newlines do not.
        var newLineCount = 0
        translateText.forEach {
            if (it.toString() == ("\n")) newLineCount++
        }

        binding.tvMore.visibility = if (newLineCount > 4) View.VISIBLE else View.GONE

        // action
        binding.ivLike.isSelected = item.myLikeState == 1
        // Counts are widened to Long for getNumberComma.
        binding.tvLikeCount.text = item.likeCount.toLong().getNumberComma()

        binding.tvCommentCount.text = item.commentCount.toLong().getNumberComma()
        //</editor-fold>

        //<editor-fold desc="메인 이미지">
        binding.cvMain.visibility = View.GONE
        // The image card is shown only when there is at least one image.
        binding.cvMain.visibility = if (data.images != null && data.images!!.size > 0) View.VISIBLE else View.GONE

        // Reset on every bind; only the five-or-more branch shows the badge again.
        binding.tvImageCount.visibility = View.GONE
        if (data.images != null && data.images!!.size > 0) {
            // One image fills the left-top slot; two sit side by side; three put one left and two
            // stacked right; four fill a two by two grid.
            when (item.images?.size) {
                1 -> {
                    binding.ivMainLeftBottom.visibility = View.GONE
                    binding.clRight.visibility = View.GONE
                    onLoadImage(0, binding.ivMainLeftTop)
                }
                2 -> {
                    binding.ivMainLeftBottom.visibility = View.GONE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.GONE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                }
                3 -> {
                    binding.ivMainLeftBottom.visibility = View.GONE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainRightBottom)
                }
                4 -> {
                    binding.ivMainLeftBottom.visibility = View.VISIBLE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)
                }
                else -> {
                    // Five or more images show the first four in the grid, and the badge counts
                    // the rest; seven images give "+3".
                    binding.ivMainLeftBottom.visibility = View.VISIBLE
                    binding.clRight.visibility = View.VISIBLE
                    binding.ivMainRightTop.visibility = View.VISIBLE
                    binding.ivMainRightBottom.visibility = View.VISIBLE
                    onLoadImage(0, binding.ivMainLeftTop)
                    onLoadImage(1, binding.ivMainRightTop)
                    onLoadImage(2, binding.ivMainLeftBottom)
                    onLoadImage(3, binding.ivMainRightBottom)

                    binding.tvImageCount.visibility = View.VISIBLE
                    binding.tvImageCount.text = "+" + (data.images!!.size - 4)
                }
            }
        }
        //</editor-fold>

        // challenge
        binding.clChallenge.visibility = if(item.challenge != null) View.VISIBLE else View.GONE

        // Fields are read from the non-null challenge inside let, so nothing here runs without
        // one.
        item.challenge?.let {
            binding.tvChallengeTitle.text = it.mainTitle

            val challengeDay = it.day
            binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, challengeDay)

            val image = it.image
            // The image card and the title card are exclusive: the image card when the challenge
            // has an image, the title card otherwise.
            binding.cvChallengeAdd.visibility = if(image != null) View.VISIBLE else View.GONE
            binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())

            binding.cvChallengeTitleAdd.visibility = if(image == null) View.VISIBLE else View.GONE

            binding.tvQuestion.text = it.getChallengeTitleByLanguage()
        }

        // Reattached on every bind so the closure holds the current item; rows without a challenge
        // ignore the tap, and a null id falls back to 0.
        binding.clChallengeTitle.setOnClickListener {
            if(item.challenge != null) listener.challengeTitleClick(item.challenge?.id ?: 0)
        }

        // quest
        binding.tvQuestTitle.text = data.questName
        // The quest title shows only when it has text and there is no challenge, so the challenge
        // card takes its place when both exist.
        binding.cvQuestTitle.visibility = if(data.questName.isNullOrEmpty() || data.challenge != null) View.GONE else View.VISIBLE
    }

    /**
     * Loads the image at index into the given slot. The caller must pass an index below the list
     * size, which the size cases in onBind keep; a larger index would throw
     * IndexOutOfBoundsException.
     */
    private fun onLoadImage(index: Int, imageView: ImageView) {
        if (data.images != null) {
            val image = data.images!![index]
            imageView.loadImageSize(image, 0, thumb150())
        }
    }

    /**
     * Link taps that should navigate are forwarded with the text and link type. Any other tap on
     * the text is treated as a tap on the whole row through performClick, which runs clMain's
     * listener and reports fanLogListviewItemClick.
     */
    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementHashtag.LinkType, isMoveLink: Boolean) {
        if (isMoveLink) {
            listener.fanLogTextItemClick(data.id, linkText, linkType)
        } else {
            binding.clMain.performClick()
        }
    }

    /**
     * Long presses on the text are deliberately ignored.
     */
    override fun onLongClick(text: String) {
        // do nothing
    }
}

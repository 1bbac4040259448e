/*
 * A RecyclerView holder that renders one fan log entry with a single image. It shows the skin
 * background, the private and keep badges, the display date, an optional schedule card,
 * hashtag-aware text, like and comment counts, a main image scaled to the screen width, and
 * challenge or quest banners. Click listeners are attached once in init and read the mutable data
 * field when tapped, so each tap reports whatever item was bound last. Hashtag taps return through
 * onLinkClicked, which either forwards the link or treats the tap as a tap on the whole row.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogListviewImage1Binding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogSkinSourceData
import me.brilelia.blip.util.getChallengeTitleByLanguage
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setFanlogEmoji
import me.brilelia.blip.util.setHashtag
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

class FanLogListviewImage1ViewHolder(
    private val binding: ItemFanlogListviewImage1Binding,
    val listener: FanLogClickListener,
    val filter: FanLogCalendarFilter
) : RecyclerView.ViewHolder(binding.root), TextViewClickMovementHashtag.OnTextViewClickMovementListener {

    /**
     * Assigned at the start of every onBind. The init listeners read it only at click time, so a
     * tap before the first bind would throw UninitializedPropertyAccessException.
     */
    lateinit var data: FanLogData

    init {
        binding.clMain.setOnClickListener {
            listener.fanLogListviewItemClick(data.id)
        }

        binding.ivMore.setOnClickListener {
            listener.fanLogMoreItemClick(data.id)
        }

        binding.ivMain.setOnClickListener {
            listener.fanLogImageItemClick(data.id, 0)
        }
        binding.ivMain.setOnLongClickListener {
            listener.fanLogImageItemLongClick(data.id, 0)
            true
        }

        binding.vSchedule.setOnClickListener {
            listener.fanLogListviewScheduleItemClick(data.id)
        }

        binding.ivLike.setOnClickListener {
            // Sends the opposite of the current selection as the requested like state. The
            // selection itself is not toggled here and is only reset from myLikeState on the next
            // bind.
            listener.fanLogLikeClick(data.id, !it.isSelected)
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

        binding.vTranslate.setOnClickListener {
            listener.fanLogTranslateItemClick(data.id)
        }

    }

    fun onBind(item: FanLogData, fanLogSkinSourceData: FanLogSkinSourceData) {
        data = item

        if (filter.isEmoji) {
            binding.ivEmoji.setFanlogEmoji(item.emoji)
        } else {
            binding.ivEmoji.setFanlogEmoji(null)
        }

        // Color.parseColor throws IllegalArgumentException if the skin colour string cannot be
        // parsed.
        binding.clParent.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

        binding.clPrivate.setVisibility(
            if (data.accessLevel == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )

        binding.tvKeep.setVisibility(
            if (data.keepType == 400) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        // Both dates become six-digit yyMMdd integers, so equality means the same calendar day in
        // the default time zone. A null displayDate never matches, which leaves the label
        // unselected.
        val sdf = SimpleDateFormat("yyMMdd")
        val currentDate: Int? = item.displayDate?.let {
            sdf.format(it).toInt()
        }
        val nowDate = sdf.format(Date()).toInt()
        binding.tvDisplayTime.setSelected(currentDate != null && currentDate == nowDate)
        // The device language picks the pattern, with Korean and Japanese getting their own
        // layouts. No locale is passed, so day and month names follow the default locale. The text
        // becomes null when displayDate is null.
        binding.tvDisplayTime.text = getLanguage().let {
            if (it == "ko") {
                val sdf = SimpleDateFormat("MM월 dd일(EEE)")
                item.displayDate?.let { it1 -> sdf.format(it1) }
            } else if (it == "ja") {
                val sdf = SimpleDateFormat("MM月dd日(EEE)")
                item.displayDate?.let { it1 -> sdf.format(it1) }
            } else {
                val sdf = SimpleDateFormat("(EEE) MMM dd")
                item.displayDate?.let { it1 -> sdf.format(it1) }
            }
        }

        // The card is hidden first so a recycled holder does not keep showing the previous item's
        // schedule when this item has none.
        binding.clScheduleData.visibility = View.GONE
        item.scheduleData?.let {
            binding.clScheduleData.visibility = View.VISIBLE

            // A typeId outside 1 to 8 sets no icon, so the image view keeps whatever drawable it
            // showed before.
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

            // When the extra field has a value, it is appended after a comma, giving the form
            // "start and end time, value".
            var date = it.startAndEndTime
            it.extField?.let { field ->
                field.value?.let { value ->
                    date += ", $value"
                }
            }
            binding.tvDate.text = date

            binding.tvMember.visibility = if (it.membersString.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvMember.text = it.membersString
        }

        val textContents = getTranslateText(item.isTranslate, item.contentsTranslate, item.contents)

        binding.tvDesc.setTextEmptyCheck(textContents, "", false)
        binding.tvDesc.setHashtag(textContents, itemView.context, this)
        binding.tvTranslate.text = if (item.isTranslate) {
            itemView.context.getString(R.string.str_translate_original)
        } else {
            itemView.context.getString(R.string.str_translate_translate)
        }

        // This counts newline characters, and tvMore appears only with five or more, which means
        // six or more lines of text.
        var count = 0
        for (i in 0 until textContents.length)
            if (textContents[i].toString() == "\n") count++
        binding.tvMore.visibility = if (count > 4) View.VISIBLE else View.GONE

        binding.ivLike.setSelected(item.myLikeState == 1)
        binding.tvLikeCount.text = getNumberComma(item.likeCount.toLong())
        binding.tvCommentCount.text = getNumberComma(item.commentCount.toLong())

        // The width available to the image is the screen width minus 70dp.
        val deviceWidth = (getDeviceWidth(1.0f, itemView.context) - dp2px(70.0f, itemView.context)).toInt()

        val imgInfo = item.images?.get(0)
        // A missing size list gives a dimension of 0, which the NaN check below turns into the
        // minimum height.
        val width = imgInfo?.size?.get(0) ?: 0
        val height = imgInfo?.size?.get(1) ?: 0

        // Scale the image height to the available width, capped at a 1.78 ratio and at least 70dp
        val imageWidth = width.toFloat()
        val imageHeight = height.toFloat()
        // Example: a 1000x2000 image with 900px available gives a rate of 1.111 and a scaled
        // height of 1800. Its ratio of 2.0 exceeds 1.78, so the height is capped at 900*1.78 =
        // 1602. With width and height both 0, the ratio is NaN, the comparison is false, and the
        // 70dp minimum applies.
        val rateImage = imageWidth / deviceWidth
        val setImageHeight = imageHeight / rateImage

        val params = binding.ivMain.layoutParams
        params.height = setImageHeight.toInt()
        // Despite the name, minValue is just the unclamped scaled height, and it is restored when
        // no cap or minimum applies.
        val minValue = params.height

        val peek = 1.78
        if (imageHeight / imageWidth > peek) {
            params.height = (deviceWidth * peek).toInt()
        } else {
            val minHeight = dp2px(70.0f, itemView.context)
            if (setImageHeight.isNaN() || minHeight > setImageHeight) {
                params.height = minHeight.toInt()
            } else {
                params.height = minValue
            }
        }

        // isBinding becomes true only when isSize is non-null. True selects the width-aware loader
        // and false the plain sized loader. A null isSize falls through to the width-aware load
        // below.
        var isBinding = false
        imgInfo!!.let {
            it.isSize?.let { loadSize ->

                if (loadSize) {
                    binding.ivMain.loadImageSizeWidth(
                        it,
                        0,
                        thumb150(),
                        deviceWidth
                    )
                } else {
                    binding.ivMain.loadImageSize(
                        it,
                        0,
                        thumb150()
                    )
                }

                isBinding = true
            }
        }
        if (!isBinding) {
            binding.ivMain.loadImageSizeWidth(
                imgInfo,
                0,
                thumb150(),
                deviceWidth
            )
        }

        // Only the visibility is cleared for items without a challenge. The challenge texts and
        // images keep their old values, but they are hidden.
        binding.clChallenge.visibility = if (item.challenge != null) View.VISIBLE else View.GONE
        item.challenge?.let {
            binding.tvChallengeTitle.text = it.mainTitle
            binding.tvCount.text = binding.root.context.getString(R.string.challenge_select_day_button, it.day)

            val image = it.image
            binding.cvChallengeAdd.setVisibility(if (image != null) View.VISIBLE else View.GONE)
            binding.ivChallengeMain.loadImage(image, thumb150(), thumb150())
            binding.cvChallengeTitleAdd.setVisibility(if (image == null) View.VISIBLE else View.GONE)
            binding.tvQuestion.text = getChallengeTitleByLanguage(it)
        }
        // This listener is replaced on each bind and captures that bind's item. The null check
        // skips the callback when there is no challenge.
        binding.clChallengeTitle.setOnClickListener {
            if (item.challenge != null) {
                listener.challengeTitleClick(item.challenge?.id ?: 0)
            }
        }

        binding.tvQuestTitle.text = data.questName
        // The quest tag appears only when questName is non-empty and no challenge banner is shown,
        // so the two never display together.
        binding.cvQuestTitle.visibility = if (data.questName?.isNotEmpty() == true && data.challenge == null) View.VISIBLE else View.GONE
    }

    /**
     * A non-navigating tap inside the text is turned into a row click, which reaches
     * fanLogListviewItemClick through clMain's listener.
     */
    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementHashtag.LinkType, isMoveLink: Boolean) {
        if (isMoveLink) {
            listener.fanLogTextItemClick(data.id, linkText, linkType)
        } else {
            binding.clMain.performClick()
        }
    }

    /**
     * Long presses on the hashtag text are deliberately ignored.
     */
    override fun onLongClick(text: String) {
    }
}

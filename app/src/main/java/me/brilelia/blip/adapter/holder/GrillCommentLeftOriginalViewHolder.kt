/*
 * Binds one received comment, shown on the left of a chat-style list, together with an optional
 * quoted copy of the message it replies to. The init block attaches click handlers once per
 * holder, and each handler reads the `data` field, so onBind must run before any tap and the
 * handlers always act on the comment bound last. onBind reads flags from the caller to hide
 * repeated date headers, avatars and times, fills the link-preview card and the quoted reply, and
 * sets the message text. It then calls onKeyword to add link and keyword spans. The holder is also
 * the listener of the text's movement method, so taps inside the message come back through the
 * overrides at the end and go to the same listener.
 */
package me.brilelia.blip.adapter.holder

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.regex.Pattern

import me.brilelia.blip.R
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillImage
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.noneFaceGrill
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

/**
 * Implementing the movement listener lets taps and long presses recognized inside tvDesc reach
 * `listener` through the overrides at the bottom of the class.
 */
class GrillCommentLeftOriginalViewHolder(itemView: View, val listener: GrillCommentDetailClickListener) : RecyclerView.ViewHolder(itemView),
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener {

    /**
     * Assigned in onBind and read by every click handler and by onKeyword; because it is lateinit,
     * any access before the first bind throws.
     */
    lateinit var data: GrillComment
    /**
     * Adapter position passed to the most recent onBind.
     */
    var positionIdx = 0

    /**
     * Each view is looked up on first access and then cached for the life of the holder; the `!!`
     * makes a layout lacking one of these ids fail at that first access.
     */
    private val clMain: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clMain)!! }
    private val clDesc: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDesc)!! }
    private val clDate: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDate)!! }
    private val tvDateTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDateTitle)!! }
    private val clProfile: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clProfile)!! }
    private val vProfile: View by lazy { itemView.findViewById<View>(R.id.vProfile)!! }
    private val ivProfile: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivProfile)!! }
    private val ivProfileFrame: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivProfileFrame)!! }
    private val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tvName)!! }
    private val ivOfficial: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivOfficial)!! }
    private val tvDesc: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDesc)!! }
    private val cvOg: CardView by lazy { itemView.findViewById<CardView>(R.id.cvOg)!! }
    private val ivOg: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivOg)!! }
    private val tvOgTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tvOgTitle)!! }
    private val tvOgDesc: TextView by lazy { itemView.findViewById<TextView>(R.id.tvOgDesc)!! }
    private val vOgMain: View by lazy { itemView.findViewById<View>(R.id.vOgMain)!! }
    private val ivReply: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivReply)!! }
    private val vReply: View by lazy { itemView.findViewById<View>(R.id.vReply)!! }
    private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDate)!! }

    /**
     * Views for the quoted original message that appear above this comment when it replies to
     * another one.
     */
    private val clCommentChildrenItemLeft: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clCommentChildrenItemLeft)!! }
    private val vReplyLine: View by lazy { itemView.findViewById<View>(R.id.vReplyLine)!! }
    private val cvCommentChildrenItem: CardView by lazy { itemView.findViewById<CardView>(R.id.cvCommentChildrenItem)!! }
    private val ivCommentChildrenItem: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivCommentChildrenItem)!! }
    private val tvCommentChildrenNameItem: TextView by lazy { itemView.findViewById<TextView>(R.id.tvCommentChildrenNameItem)!! }
    private val tvCommentChildrenMessageItem: TextView by lazy { itemView.findViewById<TextView>(R.id.tvCommentChildrenMessageItem)!! }

    init {
        (clDesc.setOnLongClickListener {
            listener.commentItemLongClick(data.id)
            true
        })

        vProfile.setOnBlockClick {
            listener.commentItemProfileClick(data.id)
        }

        tvName.setOnBlockClick {
            listener.commentItemProfileClick(data.id)
        }

        // The preview card reacts to both a short tap and a long press, and each passes the
        // comment id.
        vOgMain.setOnBlockShortClick {
            listener.commentOpenGraphItemClick(data.id)
        }

        vOgMain.setOnLongClickListener {
            listener.commentOpenGraphItemLongClick(data.id)
            true
        }

        vReply.setOnClickListener {
            listener.commentReplyItemClick(data.id)
        }
    }

    /**
     * Each flag only changes visibility or spacing: isDaySame hides the date header, isFaceSame
     * hides the avatar and name and shrinks the top margin, isTimeSame hides the time, and a false
     * holderIsThreadJoin hides the reply control.
     */
    fun onBind(item: GrillComment,
               position: Int,
               isFaceSame: Boolean,
               isTimeSame: Boolean,
               isDaySame: Boolean,
               holderIsThreadJoin: Boolean) {

        positionIdx = position
        data = item

        clDate.setVisibility(if(isDaySame) View.GONE else View.VISIBLE)
        tvDateTitle.setTextEmptyCheck(data.regTimeDay, "", true)

        // The existing layout params are changed in place. The top margin is 5dp under a bubble
        // from the same author and 15dp otherwise.
        val clLayoutParams = clMain.layoutParams as ViewGroup.MarginLayoutParams
        val etc = itemView.context
        val sizeB = 15f.dp2px(etc).toInt()
        val sizeS = 5f.dp2px(etc).toInt()

        clLayoutParams.setMargins(0, if (isFaceSame) sizeS else sizeB, 0, 0)

        val gUser = data.author

        ivProfile.loadImageCircle(gUser?.image, noneFaceGrill(), noneFaceGrill())
        ivProfileFrame.setProfileFrame(gUser?.frameId ?: 0)
        tvName.setTextEmptyCheck(gUser?.nicknameLtr, "", true)

        // The avatar becomes INVISIBLE rather than GONE, so it keeps its space and grouped bubbles
        // stay aligned; the name becomes GONE so its row collapses.
        clProfile.setVisibility(if (isFaceSame) View.INVISIBLE else View.VISIBLE)
        ivProfileFrame.setVisibility(if (isFaceSame) View.INVISIBLE else View.VISIBLE)
        tvName.setVisibility(if (isFaceSame) View.GONE else View.VISIBLE)

        // The official badge is hidden in grouped bubbles even for official authors, and is
        // otherwise shown only when isOfficial is exactly true.
        if (isFaceSame) {
            ivOfficial.setVisibility(View.INVISIBLE)
        } else {
            ivOfficial.setVisibility(if (gUser?.isOfficial == true) View.VISIBLE else View.GONE)
        }

        tvDate.text = data.regTimeFormat
        tvDate.setVisibility(if (isTimeSame == true) View.INVISIBLE else View.VISIBLE)

        // Image comments hide the text bubble's text; a null isImage counts as false.
        tvDesc.setVisibility(if (item.isImage == true) View.GONE else View.VISIBLE)
        tvDesc.setTextColorResId(if (item.isDelete == true) R.color.colorGrillDelete else R.color.colorFont)
        // Deleted comments get a plain background instead of the ripple one, so they show no press
        // feedback.
        clDesc.setBackgroundResource(if (item.isDelete == true) R.drawable.background_text_grill_left else R.drawable.ripple_text_grill_left)

        // The reply control is hidden for deleted comments and whenever holderIsThreadJoin is
        // false.
        ivReply.setVisibility(if (item.isDelete == true || !holderIsThreadJoin) View.GONE else View.VISIBLE)
        vReply.setVisibility(if (item.isDelete == true || !holderIsThreadJoin) View.GONE else View.VISIBLE)

        // The card is reset on every bind so a recycled holder never keeps the previous comment's
        // preview. It reappears only if one of the three fields is non-empty. For example, an
        // empty image URL, an empty title and a description of "x" show the card with the image
        // hidden.
        cvOg.setVisibility(View.GONE)

        data.openGraph?.let {
            if (it.imageUrl.length > 0 || it.title.length > 0 || it.description.length > 0) {
                cvOg.setVisibility(View.VISIBLE)
                ivOg.setVisibility(View.GONE)
                if (it.imageUrl.length > 0) {
                    ivOg.setVisibility(View.VISIBLE)
                    ivOg.loadUrl(it.imageUrl, 0, thumb150())
                }
                tvOgTitle.setTextEmptyCheck(it.title, "", false)
                tvOgDesc.setTextEmptyCheck(it.description, "", false)
            }
        }

        //comment children
        val gaData = item?.originalMessage
        // These defaults leave the quoted block hidden when there is no original message.
        var isCmChildItem = false
        var cmChildUser: Profile? = null
        var cmChildMessage = ""
        var cmChildImages = mutableListOf<GrillImage>()
        gaData?.let {
            cmChildImages = it?.images ?: mutableListOf<GrillImage>()
            cmChildMessage = it?.message ?: ""
            cmChildUser = it?.author
            // The quote is shown only when the original has an image or text and this comment is
            // not deleted.
            isCmChildItem = (cmChildImages.size > 0 || cmChildMessage.length > 0) && data.isDelete != true
        }
        clCommentChildrenItemLeft.setVisibility(if (isCmChildItem) View.VISIBLE else View.GONE)
        vReplyLine.setVisibility(if (isCmChildItem) View.VISIBLE else View.GONE)
        // Reset before the check below, so the thumbnail shows only when the quote has images.
        cvCommentChildrenItem.setVisibility(View.GONE)
        if (isCmChildItem) {
            val gaUserNick = String.format(itemView.context.getString(R.string.str_grill_comment_reply_write), cmChildUser?.nicknameLtr)
            // Precedence: a blocked author's placeholder wins over the photo label, which wins
            // over the original text.
            val gaMessage = if (cmChildUser?.isBlocked == true) {
                itemView.context.getString(R.string.str_user_block_comment_message)
            } else if (cmChildImages.size > 0) {
                itemView.context.getString(R.string.str_grill_comment_reply_write_bottom_photo)
            } else {
                cmChildMessage
            }
            tvCommentChildrenNameItem.setText(gaUserNick)
            tvCommentChildrenMessageItem.setText(gaMessage)

            cvCommentChildrenItem.setVisibility(if (cmChildImages.size > 0) View.VISIBLE else View.GONE)
            if (cmChildImages.size > 0) {
                // Only the first image of the original is shown, as a thumbnail.
                val findImage = cmChildImages[0]

                ivCommentChildrenItem.loadImage(Image(fileId = findImage.fileId),thumb150(), thumb150())
            }

            // This branch runs only for comments that are not deleted, so the raw message is
            // shown.
            tvDesc.setTextEmptyCheck(data?.message, "", true)
            onKeyword(0)
            // Passing `this` routes link, long-press and keyword taps back to the overrides below.
            tvDesc.setMovementMethod(TextViewClickMovementGrillComment(this, itemView.context, ""))
        } else {
            // A deleted comment shows a fixed string resource in place of its message.
            tvDesc.setTextEmptyCheck(if (item.isDelete == true) itemView.context.getString(R.string.str_grill_comment_report) else item.message, "", true)
            onKeyword(0)
            tvDesc.setMovementMethod(TextViewClickMovementGrillComment(this, itemView.context, ""))
        }
    }

    /**
     * Match offsets come from data.message while spans go on tvDesc's text; addSize shifts them,
     * and every caller passes 0 because tvDesc holds the message unchanged. Any exception, such as
     * a span beyond the text length, is recorded to the crash log instead of breaking the bind.
     */
    private fun onKeyword(addSize: Int) {
        try {
            if (data.isDelete != true) {
                // url link
                val pattern = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})")
                // Linkify adds URL spans for each pattern match to the text already set by onBind,
                // so onKeyword must run after the text is assigned.
                Linkify.addLinks(tvDesc, pattern, "")

                // underline congratulation keywords
                val congratsPattern = Pattern.compile("(\ud83c\udf89|congratulations|congrats|congratulation|\ucd95\ud558\ud574|\u304a\u3081\u3067\u3068\u3046)", Pattern.CASE_INSENSITIVE)
                val congratsMatcher = congratsPattern.matcher(data.message ?: "")
                while (congratsMatcher.find()) {
                    val startIndex = congratsMatcher.start()
                    val endIndex = congratsMatcher.end()
                    // The text is converted to a Spannable only when it is not one already, so
                    // spans from earlier matches are kept.
                    if (tvDesc.text !is Spannable) tvDesc.setText(tvDesc.text, TextView.BufferType.SPANNABLE)
                    val spannableString = tvDesc.text as Spannable
                    spannableString.setSpan(UnderlineSpan(), startIndex + addSize, endIndex + addSize, 0)
                    // Overriding updateDrawState keeps the clickable range in the normal font
                    // color instead of the default link color.
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(itemView.context, R.color.colorFont)
                        }

                        override fun onClick(widget: View) {
                        }
                    }, startIndex + addSize, endIndex + addSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    /**
     * These overrides forward gestures that the movement method detects in tvDesc to the listener,
     * keyed by the bound comment's id or by the tapped text.
     */
    override fun onLongClick(text: String?) {
        listener.commentItemLongClick(data.id)
    }

    override fun onBirthLottie(text: String) {
        listener.commentItemLottieClick(text)
    }

    override fun onUserProfileClick() {
        listener.commentReplyTaggedProfileItemClick(data.id)
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementGrillComment.LinkType) {
        listener.commentItemLink(linkText, linkType)
    }
}

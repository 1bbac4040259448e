/*
 * Binds one right-side grill comment row in a RecyclerView: an optional date header, an optional
 * open-graph preview card, an optional quoted original message, and the comment text. onBind
 * stores the item in data, sets visibility and margins from the three same-as-neighbour flags, and
 * fills the quote block. It then sets the text, runs onKeyword to add link and underline spans,
 * and attaches TextViewClickMovementGrillComment. The click, long-click and movement callbacks
 * read data.id and forward to the GrillCommentDetailClickListener passed in the constructor, so
 * they rely on onBind having run first.
 */
package me.brilelia.blip.adapter.holder

import android.text.Spannable
import android.text.Spanned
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
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

class GrillCommentRightOriginalViewHolder(itemView: View, val listener: GrillCommentDetailClickListener) :
    RecyclerView.ViewHolder(itemView), TextViewClickMovementGrillComment.OnTextViewClickMovementListener {
    /**
     * Set by every onBind; callbacks read it when they fire, so they always refer to the item
     * bound most recently.
     */
    lateinit var data: GrillComment

    /**
     * Each view is looked up on first use and then cached for the life of the holder; the cast
     * throws if the id is missing or has another view type.
     */
    private val clMain by lazy { itemView.findViewById<View>(R.id.clMain) as ConstraintLayout }
    private val clDesc by lazy { itemView.findViewById<View>(R.id.clDesc) as ConstraintLayout }
    private val clDate by lazy { itemView.findViewById<View>(R.id.clDate) as ConstraintLayout }
    private val tvDateTitle by lazy { itemView.findViewById<View>(R.id.tvDateTitle) as TextView }
    private val tvDesc by lazy { itemView.findViewById<View>(R.id.tvDesc) as TextView }
    private val cvOg by lazy { itemView.findViewById<View>(R.id.cvOg) as CardView }
    private val ivOg by lazy { itemView.findViewById<View>(R.id.ivOg) as ImageView }
    private val tvOgTitle by lazy { itemView.findViewById<View>(R.id.tvOgTitle) as TextView }
    private val tvOgDesc by lazy { itemView.findViewById<View>(R.id.tvOgDesc) as TextView }
    private val vOgMain by lazy { itemView.findViewById<View>(R.id.vOgMain) as View }
    private val tvDate by lazy { itemView.findViewById<View>(R.id.tvDate) as TextView }
    private val clCommentChildrenItemRight by lazy { itemView.findViewById<View>(R.id.clCommentChildrenItemRight) as ConstraintLayout }
    private val vReplyLine by lazy { itemView.findViewById<View>(R.id.vReplyLine) as View }
    private val cvCommentChildrenItem by lazy { itemView.findViewById<View>(R.id.cvCommentChildrenItem) as CardView }
    private val ivCommentChildrenItem by lazy { itemView.findViewById<View>(R.id.ivCommentChildrenItem) as ImageView }
    private val tvCommentChildrenNameItem by lazy { itemView.findViewById<View>(R.id.tvCommentChildrenNameItem) as TextView }
    private val tvCommentChildrenMessageItem by lazy { itemView.findViewById<View>(R.id.tvCommentChildrenMessageItem) as TextView }

    var positionIdx: Int = 0

    /**
     * Listeners are attached once per holder, not on each bind, and read data only when clicked,
     * so a recycled holder reports its current item.
     */
    init {
        clDesc.setOnLongClickListener {
            listener.commentItemLongClick(data.id)
            true
        }
        // A tap on the preview card reports the comment id, not the preview URL.
        vOgMain.setOnBlockShortClick {
            listener.commentOpenGraphItemClick(data.id)
        }
        vOgMain.setOnLongClickListener {
            listener.commentOpenGraphItemLongClick(data.id)
            true
        }
    }


    /**
     * The flags compare this row with its neighbour: isDaySame hides the date header, isFaceSame
     * shrinks the top margin from 15dp to 5dp, and isTimeSame hides the time.
     */
    fun onBind(item: GrillComment, position: Int, isFaceSame: Boolean, isTimeSame: Boolean, isDaySame: Boolean) {
        positionIdx = position
        data = item
        clDate.visibility = if (isDaySame) View.GONE else View.VISIBLE
        tvDateTitle.setTextEmptyCheck(data.regTimeDay, "", true)
        (clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                if (isFaceSame) dp2px(5f, itemView.context).toInt() else dp2px(15f, itemView.context).toInt(),
                0,
                0
        )
        tvDate.text = data.regTimeFormat
        // INVISIBLE keeps the time's space, so rows keep the same width whether or not the time
        // shows.
        tvDate.visibility = if (isTimeSame) View.INVISIBLE else View.VISIBLE
        tvDesc.visibility = if (item.isImage) View.GONE else View.VISIBLE
        // Reset before the check because holders are recycled; otherwise a previous item's card
        // could stay visible.
        cvOg.visibility = View.GONE
        val openGraph = data.openGraph
        // The card shows when any one of image URL, title or description is non-empty; the image
        // view stays hidden unless there is a URL.
        if (openGraph != null && (openGraph.imageUrl.isNotEmpty() || openGraph.title.isNotEmpty() || openGraph.description.isNotEmpty())) {
            cvOg.visibility = View.VISIBLE
            ivOg.visibility = View.GONE
            if (openGraph.imageUrl.isNotEmpty()) {
                ivOg.visibility = View.VISIBLE
                ivOg.loadUrl(openGraph.imageUrl, thumb150(), thumb150())
            }
            tvOgTitle.setTextEmptyCheck(openGraph.title, "", false)
            tvOgDesc.setTextEmptyCheck(openGraph.description, "", false)
        }

        val originalMessageData = item.originalMessage
        val originalMessageImages = originalMessageData?.images ?: ArrayList()
        val originalMessage = originalMessageData?.message ?: ""
        // The quote needs an original with at least one image or non-empty text, and a comment not
        // marked deleted, where a null isDelete counts as not deleted. Example: an original with
        // message "" and one image gives true.
        val isOriginalOrImage = originalMessageData != null && (originalMessageImages.size > 0 || originalMessage.isNotEmpty()) && item.isDelete != true
        clCommentChildrenItemRight.visibility = if (isOriginalOrImage) View.VISIBLE else View.GONE
        vReplyLine.visibility = if (isOriginalOrImage) View.VISIBLE else View.GONE
        cvCommentChildrenItem.visibility = View.GONE

        if (isOriginalOrImage) {
            tvCommentChildrenNameItem.text = String.format(itemView.context.getString(R.string.str_grill_comment_reply_write), data.originalMessage?.author?.nicknameLtr)
            // Order of precedence: the blocked-author text wins over the photo label, which wins
            // over the original message.
            tvCommentChildrenMessageItem.text = if (data.originalMessage?.author?.isBlocked == true) {
                itemView.context.getString(R.string.str_user_block_comment_message)
            } else if (originalMessageImages.size > 0) {
                itemView.context.getString(R.string.str_grill_comment_reply_write_bottom_photo)
            } else {
                data.originalMessage?.message ?: ""
            }
            cvCommentChildrenItem.visibility = if (originalMessageImages.size > 0) View.VISIBLE else View.GONE
            if (originalMessageImages.size > 0) {
                // Only the first image is shown, rebuilt as an Image carrying just its fileId.
                originalMessageImages[0].let {
                    ivCommentChildrenItem.loadImage(Image(fileId = it.fileId), thumb150(), thumb150())
                }
            }

            // This branch never needs the deleted-comment text, because isOriginalOrImage is
            // already false for deleted comments.
            tvDesc.setTextEmptyCheck(data.message, "", true)
            onKeyword()
            // Set after the spans are added, on both branches, with an empty string as the third
            // argument.
            tvDesc.movementMethod = TextViewClickMovementGrillComment(this, itemView.context, "")
        } else {
            tvDesc.setTextEmptyCheck(if (item.isDelete == true) {
                itemView.context.getString(R.string.str_grill_comment_report)
            } else {
                item.message
            }, "", true)
            onKeyword()
            tvDesc.movementMethod = TextViewClickMovementGrillComment(this, itemView.context, "")
        }
    }

    /**
     * Match positions are found in data.message and applied at the same offsets, shifted by size,
     * to the text shown in tvDesc; every call here uses size 0.
     */
    private fun onKeyword(size: Int = 0) {
        try {
            if (data.isDelete != true) {
                val ssbLinkYou = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})")
                // Each match of the URL pattern becomes a link span, and an empty scheme leaves
                // the matched text as it is.
                Linkify.addLinks(tvDesc, ssbLinkYou, "")

                // Matches, case-insensitively, an emoji escape or any of the listed congratulation
                // words.
                val wordsToUnderline = Pattern.compile("(\uD83C\uDF89|congratulations|congrats|congratulation|축하해|おめでとう)", Pattern.CASE_INSENSITIVE)
                val m = wordsToUnderline.matcher(data.message ?: "")
                while (m.find()) {
                    val start = m.start()
                    val end = m.end()

                    // Linkify may leave plain text when nothing matches, so the text is made
                    // spannable before the cast.
                    if (tvDesc.text !is Spannable) tvDesc.setText(tvDesc.text, TextView.BufferType.SPANNABLE)
                    val str = tvDesc.text as Spannable
                    str.setSpan(UnderlineSpan(), start + size, end + size, 0)

                    // Draws the word in white, with any other styling from the parent
                    // ClickableSpan; onClick is empty, so this span does nothing on a tap.
                    str.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(itemView.context, R.color.colorWhite)
                        }

                        override fun onClick(view: View) {}
                    }, start + size, end + size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a span range past the end of the shown text, is logged
            // instead of breaking the bind.
            setFirebaseCrashLogRecord(e)
        }
    }

    /** listener start **/
    override fun onLongClick(text: String?) {
        // Ignores the pressed text and reports the whole comment.
        listener.commentItemLongClick(data.id)
    }

    /**
     * Passes the tapped text itself, not the comment id.
     */
    override fun onBirthLottie(text: String) {
        listener.commentItemLottieClick(text)
    }

    override fun onUserProfileClick() {
        listener.commentReplyTaggedProfileItemClick(data.id)
    }

    /**
     * Forwards the link text and type unchanged.
     */
    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementGrillComment.LinkType) {
        listener.commentItemLink(linkText, linkType)
    }
    /** listener end **/
}

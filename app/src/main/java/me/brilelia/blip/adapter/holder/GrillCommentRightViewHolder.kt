/*
 * Binds one right-side comment row in a RecyclerView, with its date header, top spacing,
 * timestamp, message text, an open graph preview card and a quoted reply preview. onBind stores
 * the comment in data, so the click listeners set once in init and the movement callbacks always
 * act on whichever comment is bound now. After the message text is set, onKeyword adds URL links
 * and underlined keyword spans. A TextViewClickMovementGrillComment is then attached, which
 * reports taps back through the four overrides at the end to the GrillCommentDetailClickListener.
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
import me.brilelia.blip.model.GrillImage
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

/**
 * Implements the movement listener so the movement method built in onBind can send long presses,
 * keyword taps, profile taps and link taps back to this holder.
 */
class GrillCommentRightViewHolder(itemView: View,
                                  val listener : GrillCommentDetailClickListener) : RecyclerView.ViewHolder(itemView),
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener {

    /**
     * Set on every onBind and read by the init listeners and callbacks, so reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var data : GrillComment
    var positionIdx = 0

    /**
     * Each view is looked up once per holder on first use and then cached, and the !! fails at
     * once if the layout lacks the id.
     */
    private val clMain by lazy { itemView.findViewById<ConstraintLayout>(R.id.clMain)!! }
    private val clDesc by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDesc)!! }
    private val clDate by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDate)!! }
    private val tvDateTitle by lazy { itemView.findViewById<TextView>(R.id.tvDateTitle)!! }
    private val tvDesc by lazy { itemView.findViewById<TextView>(R.id.tvDesc)!! }

    private val cvOg by lazy { itemView.findViewById<CardView>(R.id.cvOg)!! }
    private val ivOg by lazy { itemView.findViewById<ImageView>(R.id.ivOg)!! }
    private val tvOgTitle by lazy { itemView.findViewById<TextView>(R.id.tvOgTitle)!! }
    private val tvOgDesc by lazy { itemView.findViewById<TextView>(R.id.tvOgDesc)!! }
    private val vOgMain by lazy { itemView.findViewById<View>(R.id.vOgMain)!! }

    private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tvDate)!! }

    //Reply Comment Info
    private val clCommentChildrenItemRight by lazy { itemView.findViewById<ConstraintLayout>(R.id.clCommentChildrenItemRight)!! }
    private val vReplyLine by lazy { itemView.findViewById<View>(R.id.vReplyLine)!! }
    private val cvCommentChildrenItem by lazy { itemView.findViewById<CardView>(R.id.cvCommentChildrenItem)!! }
    private val ivCommentChildrenItem by lazy { itemView.findViewById<ImageView>(R.id.ivCommentChildrenItem)!! }
    private val tvCommentChildrenNameItem by lazy { itemView.findViewById<TextView>(R.id.tvCommentChildrenNameItem)!! }
    private val tvCommentChildrenMessageItem by lazy { itemView.findViewById<TextView>(R.id.tvCommentChildrenMessageItem)!! }

    /**
     * Listeners are registered once per holder, not on each bind, and read data.id only when
     * clicked, so a recycled holder reports the comment it shows now.
     */
    init {
        //List Long Click Listener
        clDesc.setOnLongClickListener {
            listener.commentItemLongClick(data.id)
            // Returning true consumes the long press, so no short click follows it.
            true
        }

        //Open Graph
        vOgMain.setOnBlockShortClick {
            listener.commentOpenGraphItemClick(data.id)
        }

        //Open Graph Long Click Listener
        vOgMain.setOnLongClickListener {
            listener.commentOpenGraphItemLongClick(data.id)

            true
        }
    }

    fun onBind(item: GrillComment, position: Int, isFaceSame : Boolean, isTimeSame : Boolean, isDaySame : Boolean) {
        positionIdx = position
        data = item

        // The date header is shown only when the caller says this item's day differs from its
        // neighbour's.
        clDate.visibility = if(isDaySame) View.GONE else View.VISIBLE
        tvDateTitle.setTextEmptyCheck(data.regTimeDay, "", true)

        (clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, if(isFaceSame) dp2px(5f, itemView.context).toInt() else dp2px(15f, itemView.context).toInt(), 0, 0)

        tvDate.text = data.regTimeFormat
        // INVISIBLE rather than GONE keeps the timestamp's space, so the row layout does not
        // shift.
        tvDate.visibility = if(isTimeSame) View.INVISIBLE else View.VISIBLE

        tvDesc.visibility = if(item.isImage) View.GONE else View.VISIBLE

        //Open Graph
        cvOg.visibility = View.GONE

        data.openGraph?.let { openGraph ->
            if(openGraph.imageUrl.isNotEmpty() || openGraph.title.isNotEmpty() || openGraph.description.isNotEmpty()) {
                cvOg.visibility = View.VISIBLE

                ivOg.visibility = View.GONE
                if(openGraph.imageUrl.isNotEmpty()) {
                    ivOg.visibility = View.VISIBLE
                    ivOg.loadUrl(openGraph.imageUrl, 0, thumb150())
                }

                tvOgTitle.setTextEmptyCheck(openGraph.title, "", false)
                tvOgDesc.setTextEmptyCheck(openGraph.description, "", false)
            }
        }

        var images = arrayListOf<GrillImage>()
        // The reply preview needs an original with at least one image or a non-empty message, and
        // a comment that is not deleted; a null isDelete counts as not deleted.
        val isReplyCommentShow = if(item.originalMessage != null) {
            images = item.originalMessage?.images ?: arrayListOf()
            val comment = item.originalMessage?.message ?: ""

            (images.size > 0 || comment.isNotEmpty()) && item.isDelete != true

        }else false

        clCommentChildrenItemRight.visibility = if(isReplyCommentShow) View.VISIBLE else View.GONE
        vReplyLine.visibility = if(isReplyCommentShow) View.VISIBLE else View.GONE
        cvCommentChildrenItem.visibility = View.GONE
        if(isReplyCommentShow) {
            val author = item.originalMessage?.author
            tvCommentChildrenNameItem.text = String.format(itemView.context.getString(R.string.str_grill_comment_reply_write), author?.nicknameLtr)
            val isBlocked = author?.isBlocked == true

            // Order of precedence: a blocked author's notice, then the photo label when images
            // exist, then the original text.
            tvCommentChildrenMessageItem.text = if(isBlocked) itemView.context.getString(R.string.str_user_block_comment_message)
            else if(images.size > 0) itemView.context.getString(R.string.str_grill_comment_reply_write_bottom_photo)
            else item.originalMessage?.message ?: ""


            cvCommentChildrenItem.visibility = if(images.size > 0) View.VISIBLE else View.GONE
            if(images.size > 0) {
                // Only the first image of the original message is shown as a thumbnail.
                ivCommentChildrenItem.loadImage(Image(fileId = images[0].fileId), thumb150(), thumb150())
            }

            // This branch is reached only for comments that are not deleted, so the message is
            // shown as it is.
            tvDesc.setTextEmptyCheck(data.message, "", true)
            onKeyword(0)
            tvDesc.movementMethod = TextViewClickMovementGrillComment(this, itemView.context, "");
        }
        else {
            // Deleted comments show the placeholder string in place of their message.
            tvDesc.setTextEmptyCheck(if(item.isDelete == true) itemView.context.getString(
                R.string.str_grill_comment_report
            ) else item.message, "", true)
            // An offset of 0 is passed because tvDesc now holds the message text itself, so
            // keyword positions line up.
            onKeyword(0)
            tvDesc.movementMethod = TextViewClickMovementGrillComment(this, itemView.context, "");
        }
    }

    /**
     * size is added to each match position found in data.message to place it in tvDesc's text, and
     * both calls pass 0.
     */
    private fun onKeyword(size : Int) {
        try {
            if(data.isDelete != true) {
                val pattern = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})")
                // Linkify with an empty scheme adds URL spans over text matching the web address
                // pattern.
                Linkify.addLinks(tvDesc, pattern, "")

                // Matching runs on data.message, not on the shown text, so spans land correctly
                // only while the shown text begins with the message; for example, "Congrats!"
                // gives start 0 and end 7.
                val patternCon = Pattern.compile("(\uD83C\uDF89|congratulations|congrats|congratulation|축하해|おめでとう)", Pattern.CASE_INSENSITIVE)
                val matcher = patternCon.matcher(data.message ?: "")
                while(matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()

                    // Linkify may leave plain text, so it is turned into a Spannable before spans
                    // can be added.
                    if (tvDesc.text !is Spannable) tvDesc.setText(tvDesc.text, TextView.BufferType.SPANNABLE)
                    val spannableString: Spannable? = tvDesc.text as Spannable

                    spannableString?.setSpan(
                        UnderlineSpan(),
                        start + size,
                        end + size,
                        0
                    )


                    // The span's onClick does nothing; its updateDrawState only colours the
                    // keyword white.
                    spannableString?.setSpan(
                        object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(itemView.context, R.color.colorWhite)
                            }

                            override fun onClick(widget: View) {
                            }

                        },
                        start + size,
                        end + size, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }catch (e : Exception) {
            // Any exception, such as setSpan rejecting a range past the text length, is recorded
            // through the crash log helper, and the bind goes on.
            e.setFirebaseCrashLogRecord()
        }
    }

    /**
     * A long press on the text goes to the same listener call as a long press on clDesc.
     */
    override fun onLongClick(text: String?) {
        listener.commentItemLongClick(data.id)
    }

    /**
     * The keyword text reported by the movement method is passed to the listener.
     */
    override fun onBirthLottie(text: String) {
        listener.commentItemLottieClick(text)
    }

    override fun onUserProfileClick() {
        // The currently bound comment's id is sent, not any id taken from the text.
        listener.commentReplyTaggedProfileItemClick(data.id)
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementGrillComment.LinkType) {
        // The link text and its LinkType are passed on unchanged.
        listener.commentItemLink(linkText, linkType)
    }
}

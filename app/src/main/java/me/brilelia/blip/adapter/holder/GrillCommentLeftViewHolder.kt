/*
 * Binds one left-side grill comment row in a RecyclerView: a date header, the author's avatar,
 * frame and name, the message bubble, an optional open-graph preview card and an optional quoted
 * original message. Click listeners are attached once in init and read `data` only when a click
 * happens, so onBind must run before any view can be clicked. onBind sets visibility from the
 * caller's isFaceSame, isTimeSame and isDaySame flags and fills the views. It then adds link and
 * keyword spans in onKeyword and installs TextViewClickMovementGrillComment, whose callbacks (the
 * overrides at the end) forward taps to the listener.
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
 * Also acts as the OnTextViewClickMovementListener for its own tvDesc, so text taps reach the same
 * listener as view clicks.
 */
class GrillCommentLeftViewHolder(itemView: View, val listener: GrillCommentDetailClickListener)
    : RecyclerView.ViewHolder(itemView), TextViewClickMovementGrillComment.OnTextViewClickMovementListener{

    /**
     * Set in onBind; a click that arrives before the first bind would throw
     * UninitializedPropertyAccessException because every listener reads data.id.
     */
    lateinit var data : GrillComment

    var positionIdx = 0

    /**
     * Each view is looked up on first access and then cached; the !! throws if the layout lacks
     * that id.
     */
    private val clMain : ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clMain)!! }

    private val clDesc : ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDesc)!! }
    private val clDate : ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDate)!! }
    private val tvDateTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDateTitle)!! }
    private val clProfile : ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clProfile)!! }
    private val vProfile : View by lazy { itemView.findViewById<View>(R.id.vProfile)!! }
    private val ivProfile : ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivProfile)!! }
    private val ivProfileFrame : ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivProfileFrame)!! }
    private val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tvName)!! }
    private val ivOfficial : ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivOfficial)!! }

    private val tvDesc : TextView by lazy { itemView.findViewById<TextView>(R.id.tvDesc)!! }

    private val cvOg : CardView by lazy { itemView.findViewById<CardView>(R.id.cvOg)!! }
    private val ivOg: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivOg)!! }
    private val tvOgTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tvOgTitle)!! }
    private val tvOgDesc: TextView by lazy { itemView.findViewById<TextView>(R.id.tvOgDesc)!! }
    private val vOgMain: View by lazy { itemView.findViewById<View>(R.id.vOgMain)!! }

    private val ivReply : ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivReply)!! }
    private val vReply : View by lazy { itemView.findViewById<View>(R.id.vReply)!! }

    private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDate)!! }

    private val clCommentChildrenItemLeft: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clCommentChildrenItemLeft)!! }
    private val vReplyLine: View by lazy { itemView.findViewById<View>(R.id.vReplyLine)!! }
    private val cvCommentChildrenItem: CardView by lazy { itemView.findViewById<CardView>(R.id.cvCommentChildrenItem)!! }
    private val ivCommentChildrenItem: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivCommentChildrenItem)!! }
    private val tvCommentChildrenNameItem: TextView by lazy { itemView.findViewById<TextView>(R.id.tvCommentChildrenNameItem)!! }
    private val tvCommentChildrenMessageItem: TextView by lazy { itemView.findViewById<TextView>(R.id.tvCommentChildrenMessageItem)!! }

    /**
     * Registered once per holder; because each lambda reads `data` at click time, a recycled
     * holder reports the id of the comment currently bound, not the first one.
     */
    init {

        // Returning true consumes the long press so no ordinary click is delivered afterwards.
        clDesc.setOnLongClickListener {
            listener.commentItemLongClick(data.id)
            true
        }

        // The avatar area and the name both send the same profile callback with the comment id.
        vProfile.setOnBlockClick{
            listener.commentItemProfileClick(data.id)
        }

        tvName.setOnBlockClick{
            listener.commentItemProfileClick(data.id)
        }


        vOgMain.setOnBlockShortClick{
            listener.commentOpenGraphItemClick(data.id)
        }

        // Separate from the short click above; returning true stops the short-click handler from
        // also firing.
        vOgMain.setOnLongClickListener {

            listener.commentOpenGraphItemLongClick(data.id)
            true
        }

        vReply.setOnClickListener {
            listener.commentReplyItemClick(data.id)
        }



    }



    fun onBind(
        item : GrillComment,
        position : Int,
        isFaceSame : Boolean,
        isTimeSame : Boolean,
        isDaySame : Boolean,
        holderIsThreadJoin : Boolean = false,
    ){

        positionIdx = position

        data = item

        //date
        clDate.visibility = if(isDaySame) View.GONE else View.VISIBLE
        // The header text is always filled, even when clDate is hidden, so it is correct if the
        // same holder later shows the header.
        tvDateTitle.setTextEmptyCheck(data.regTimeDay, "", true)


        (clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,if(isFaceSame) dp2px(5f, itemView.context).toInt() else dp2px(15f, itemView.context).toInt() ,0,0)

        //profile
        ivProfile.loadImageCircle(data.author?.image, noneFaceGrill(), noneFaceGrill())

        //frame
        ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)

        //name
        tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        // When isFaceSame is true the avatar uses INVISIBLE so its width is kept and bubbles stay
        // aligned, while the name uses GONE so its height collapses.
        clProfile.visibility = if(isFaceSame) View.INVISIBLE else View.VISIBLE
        ivProfileFrame.visibility = if(isFaceSame) View.INVISIBLE else View.VISIBLE
        tvName.visibility = if(isFaceSame) View.GONE else View.VISIBLE
        // The official badge shows only when the author's isOfficial is exactly true; a null
        // author or null flag hides it.
        ivOfficial.visibility = if(isFaceSame) View.INVISIBLE else if(data.author?.isOfficial == true) View.VISIBLE else View.GONE

        //Time
        tvDate.text = data.regTimeFormat
        // INVISIBLE rather than GONE keeps the row width the same whether or not the time is
        // shown.
        tvDate.visibility = if(!isTimeSame) View.VISIBLE else View.INVISIBLE


        //chat
        tvDesc.visibility = if(item.isImage) View.GONE else View.VISIBLE

        // isDelete is compared with true, so a null value is treated as not deleted.
        tvDesc.setTextColorResId(if(item.isDelete == true) R.color.colorGrillDelete else R.color.colorFont)
        clDesc.setBackgroundResource(if(item.isDelete == true) R.drawable.background_text_grill_left else R.drawable.ripple_text_grill_left )

        // The reply button appears only for comments that are not deleted and only when
        // holderIsThreadJoin is true (false by default).
        ivReply.visibility = if(item.isDelete != true && holderIsThreadJoin) View.VISIBLE else View.GONE
        vReply.visibility = if(item.isDelete != true && holderIsThreadJoin) View.VISIBLE else View.GONE



        //OpenGraph
        cvOg.visibility = View.GONE

        // The card is reset to GONE just above, so a recycled holder never keeps a previous
        // preview; it becomes visible if any one of url, title or description is non-empty, e.g.
        // title "A" with empty url and description shows the card without an image.
        data.openGraph?.let { og ->

            val ogUrl = og.imageUrl
            val ogTitle = og.title
            val ogDesc = og.description

            if(ogUrl.isNotEmpty() || ogTitle.isNotEmpty() || ogDesc.isNotEmpty()){

                cvOg.visibility = View.VISIBLE

                // Hidden by default and shown again only for a non-empty URL, because the holder
                // may still show an earlier comment's image.
                ivOg.visibility = View.GONE

                if(ogUrl.isNotEmpty()){
                    ivOg.visibility = View.VISIBLE
                    ivOg.loadUrl(ogUrl, 0, thumb150())
                }
                tvOgTitle.setTextEmptyCheck(ogTitle, "", false)
                tvOgDesc.setTextEmptyCheck(ogDesc, "", false)

            }




        }







        // Stays empty when there is no original message, so the image checks below all evaluate to
        // false.
        var originalFileIdList : ArrayList<GrillImage> = arrayListOf()
        val originalNickName : Profile? = data.originalMessage?.author
        // Decided from the original author's isBlocked flag; it selects the blocked-user notice as
        // the quoted text.
        val isOriginalIsDeleted = originalNickName?.isBlocked == true

        //댓글 , 댓글 이미지
        val isOriginalTextVisible = data.originalMessage?.let{ message ->

            originalFileIdList = message.images ?: arrayListOf()

            (originalFileIdList.size > 0 || (message.message ?: "").isNotEmpty()) && item.isDelete != true

        } ?: false

        // The quote block shows only when an original message exists, has at least one image or
        // non-empty text, and this comment is not deleted.
        clCommentChildrenItemLeft.visibility = if(isOriginalTextVisible) View.VISIBLE else View.GONE
        vReplyLine.visibility = if(isOriginalTextVisible) View.VISIBLE else View.GONE
        cvCommentChildrenItem.visibility = View.GONE


        if(isOriginalTextVisible) {
            tvCommentChildrenNameItem.text = String.format(itemView.context.getString(R.string.str_grill_comment_reply_write), originalNickName?.nicknameLtr)
            tvCommentChildrenMessageItem.text = if(isOriginalIsDeleted) itemView.context.getString(R.string.str_user_block_comment_message) else if(originalFileIdList.size > 0) itemView.context.getString(R.string.str_grill_comment_reply_write_bottom_photo) else data.originalMessage?.message ?: ""
            cvCommentChildrenItem.visibility = if(originalFileIdList.size > 0) View.VISIBLE else View.GONE
            if(originalFileIdList.size > 0){
                // Only the first image's fileId is loaded, as a 150-sized thumbnail.
                ivCommentChildrenItem.loadImage(Image(fileId = originalFileIdList[0].fileId), thumb150(), thumb150())
            }
            // This branch runs only for comments that are not deleted, so the raw message is shown
            // without the report text.
            tvDesc.setTextEmptyCheck(data.message, "", true)
            onKeyword()
            tvDesc.movementMethod = TextViewClickMovementGrillComment(this, itemView.context, "")

        }else {
            //내용
            tvDesc.setTextEmptyCheck(if(item.isDelete == true) itemView.context.getString(R.string.str_grill_comment_report) else item.message, "", true)
            // For deleted comments the report string was just set and onKeyword adds no spans; the
            // movement method is installed in both cases so long presses still reach the listener.
            onKeyword()
            tvDesc.movementMethod = TextViewClickMovementGrillComment(this, itemView.context, "")
        }

    }








    /**
     * 키링크
     */
    private fun onKeyword(padding: Int = 0) {
        // Any exception from linking or span setting is sent to the crash log, and the text stays
        // as it is.
        try {
             if (data.isDelete != true) {
                 // Turns http(s) URLs and www-prefixed hosts with a dotted domain and at least two
                 // more non-space characters into URL spans, using an empty default scheme.
                 Linkify.addLinks(
                     tvDesc,
                     Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})"),
                     ""
                 )
                 // Linkify may leave plain text when nothing matches; converting to a spannable
                 // buffer keeps the Spannable casts below from failing.
                 if (tvDesc.text !is Spannable) tvDesc.setText(tvDesc.text, TextView.BufferType.SPANNABLE)
                 val pattern =
                     Pattern.compile(
                         "(\uD83C\uDF89|congratulations|congrats|congratulation|축하해|おめでとう)",
                         Pattern.CASE_INSENSITIVE
                     )
                 // Matches run against data.message rather than tvDesc.text, so offsets line up
                 // with the shown text plus padding; e.g. "wow congrats" with padding 0 spans
                 // characters 4 to 12.
                 val matcher = pattern.matcher(data.message ?: "")

                 while (matcher.find()) {
                     val startPosition: Int = matcher.start()
                     val endPosition = matcher.end()
                     (tvDesc.text as Spannable).setSpan(
                         UnderlineSpan(),
                         startPosition + padding,
                         endPosition + padding,
                         0
                     )
                     (tvDesc.text as Spannable).setSpan(
                         object : ClickableSpan() {
                             // onClick does nothing; the span exists for styling only.
                             override fun onClick(textView: View) {}
                             // super applies link color and underline; the color is then replaced
                             // with colorFont so the keyword keeps the normal text color.
                             override fun updateDrawState(ds: TextPaint) {
                                 super.updateDrawState(ds)
                                 ds.color = ContextCompat.getColor(
                                     itemView.context,
                                     R.color.colorFont
                                 )
                             }
                         },
                         startPosition + padding,
                         endPosition + padding,
                         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                     )
                 }
             }
         } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
         }

    }








    /**
     * The pressed text is ignored; any long press on the text reports the comment id, as the
     * bubble's long-click does.
     */
    override fun onLongClick( text : String){
        listener.commentItemLongClick(data.id)
    }
    /**
     * Forwards the tapped keyword text, not the comment id.
     */
    override fun onBirthLottie(text : String){
        listener.commentItemLottieClick(text)

    }
    /**
     * Reports this comment's id; the listener is left to find the tagged profile.
     */
    override fun onUserProfileClick(){
        listener.commentReplyTaggedProfileItemClick(data.id)
    }
    /**
     * Passes the link text and its type through unchanged.
     */
    override fun onLinkClicked(linkText : String, linkType: TextViewClickMovementGrillComment.LinkType){
        listener.commentItemLink(linkText, linkType)
    }



}

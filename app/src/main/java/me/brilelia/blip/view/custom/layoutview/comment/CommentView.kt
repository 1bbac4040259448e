/*
 * Renders one comment as a LinearLayout and forwards its taps to a CommentClickListener. The
 * caller must call setData, setProfile and setListener before use. bindView reads data and
 * profile, and the click handlers read listener later, so a missing setter fails as an
 * uninitialized lateinit. bindView inflates custom_comment_view, finds each child by tag, fills it
 * from the Comments model, and wires click handlers. Blocked or reported comments get placeholder
 * text and lose their like, reply and translate controls. Every callback except link clicks passes
 * data.parentId with !!, so these callbacks throw if parentId is null.
 */
package me.brilelia.blip.view.custom.layoutview.comment

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setConvertStar
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextColorResId
import me.brilelia.blip.util.setTextColorSelector
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

class CommentView : LinearLayout, TextViewClickMovementComment.OnTextViewClickMovementListener {
    /**
     * Each tag must match an android:tag in custom_comment_view; a view whose tag is absent makes
     * bindView throw when that view is first used or assigned to a lateinit field.
     */
    companion object {
        private const val IV_PROFILE: String = "ivProfile"
        private const val IV_PROFILE_FRAME: String = "ivProfileFrame"
        private const val V_PROFILE: String = "vProfile"
        private const val TV_NAME: String = "tvName"
        private const val IV_OFFICIAL: String = "ivOfficial"
        private const val TV_DATE: String = "tvDate"
        private const val TV_DESC: String = "tvDesc"
        private const val CL_MODIFY: String = "clModify"
        private const val IV_LIKE: String = "ivLike"
        private const val LAV_LIKE: String = "lavLike"
        private const val TV_LIKE_COUNT: String = "tvLikeCount"
        private const val V_LIKE: String = "vLike"
        private const val TV_COMMENT_COUNT: String = "tvCommentCount"
        private const val TV_COMMENT_CHILDREN: String = "tvCommentChildren"
        private const val V_COMMENT_CHILDREN: String = "vCommentChildren"
        private const val TV_TRANSLATE: String = "tvTranslate"
        private const val V_TRANSLATE: String = "vTranslate"
        private const val TV_STAR_COUNT: String = "tvStarText"
        private const val IV_SUPER_BLIP_TAG: String = "ivSuperBlip"
    }

    /**
     * Holds the return of inflate; because this view is passed as the root, that return value is
     * this view itself.
     */
    private var rootViewParent: View? = null
    private lateinit var ivLike: ImageView
    private lateinit var lavLike: LottieAnimationView
    private lateinit var tvLikeCount: TextView
    private lateinit var data: Comments
    private lateinit var profile: Profile
    /**
     * Read only by the like handler, as the argument to isMyArtist.
     */
    private var unitId = 0
    private var isCommentBottom = false
    private lateinit var listener: CommentClickListener
    private var position = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setData(data: Comments) { this.data = data }
    fun setProfile(profile: Profile) { this.profile = profile }
    fun setUnitId(unitId: Int) { this.unitId = unitId }
    fun isCommentBottom(isCommentBottom: Boolean) { this.isCommentBottom = isCommentBottom }
    fun setListener(listener: CommentClickListener) { this.listener = listener }
    fun setPosition(position: Int) { this.position = position }

    /**
     * Each call inflates the layout again and appends it to this view, so the view expects one
     * call after its setters.
     */
    fun bindView() {
        // Replaces any layout params the parent assigned: full width, height wrapped to content.
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootViewParent = inflate(context, R.layout.custom_comment_view, this)

        // Lookups go through rootView, the top of the hierarchy this view is in; for a detached
        // view that is this view itself.
        val ivProfile = rootView.findViewWithTag<ImageView>(IV_PROFILE)
        val ivProfileFrame = rootView.findViewWithTag<ImageView>(IV_PROFILE_FRAME)
        val vProfile = rootView.findViewWithTag<View>(V_PROFILE)
        val tvName = rootView.findViewWithTag<TextView>(TV_NAME)
        val ivOfficial = rootView.findViewWithTag<ImageView>(IV_OFFICIAL)
        val tvDate = rootView.findViewWithTag<TextView>(TV_DATE)
        val clModify = rootView.findViewWithTag<ConstraintLayout>(CL_MODIFY)
        val tvDesc = rootView.findViewWithTag<TextView>(TV_DESC)
        ivLike = rootView.findViewWithTag(IV_LIKE)
        lavLike = rootView.findViewWithTag(LAV_LIKE)
        tvLikeCount = rootView.findViewWithTag(TV_LIKE_COUNT)
        val vLike = rootView.findViewWithTag<View>(V_LIKE)
        val tvCommentCount = rootView.findViewWithTag<TextView>(TV_COMMENT_COUNT)
        val tvCommentChildren = rootView.findViewWithTag<TextView>(TV_COMMENT_CHILDREN)
        val vCommentChildren = rootView.findViewWithTag<View>(V_COMMENT_CHILDREN)
        val tvTranslate = rootView.findViewWithTag<TextView>(TV_TRANSLATE)
        val vTranslate = rootView.findViewWithTag<View>(V_TRANSLATE)
        val ivSuperBlip = rootView.findViewWithTag<ImageView>(IV_SUPER_BLIP_TAG)
        ivSuperBlip.visibility = if (data.author?.isSubscriptionUser == true) VISIBLE else GONE
        // Text becomes null when the comment has no author.
        rootView.findViewWithTag<TextView>(TV_STAR_COUNT).text = data.author?.let { it.zodiacCount.setConvertStar() }
        ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        // Falls back to frame id 0 when there is no author.
        ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        tvName.text = data.author?.nicknameLtr
        ivOfficial.visibility = if (data.author?.isOfficial == true) VISIBLE else GONE
        tvDate.text = data.regDate.getContentDateConvert(context)
        clModify.visibility = if (data.isEdited) VISIBLE else GONE

        // The blocked check runs first, so a comment that is both blocked and reported shows the
        // block message.
        if (data.author?.isBlocked == true) {
            tvDesc.setTextColorResId(R.color.colorGray22)
            tvDesc.text = context.getString(R.string.str_user_block_comment_message)
            tvTranslate.visibility = GONE
        } else if (data.isReport) {
            tvDesc.setTextColorResId(R.color.colorGray22)
            tvDesc.text = context.getString(R.string.str_user_report_comment_message)
            tvTranslate.visibility = GONE
        } else {
            // Normal case: the translate label offers "original" while translated text is shown
            // and "translate" otherwise.
            tvDesc.setTextColorSelector(R.color.selector_text_comment)
            tvTranslate.visibility = VISIBLE
            tvTranslate.text =
                if (data.isTranslate) context.getString(R.string.str_translate_original) else context.getString(R.string.str_translate_translate)

            // Prefix the tagged user's nickname and highlight it
            data.taggedUser?.let { user ->
                val nickname = user.nicknameLtr
                // Example: nickname "ann" and message "hi" give "@ann hi". The spans below cover 0
                // to 4, which is "@ann": the nickname length plus one for the '@'.
                tvDesc.text = "@" + nickname + " " + getTranslateText(data.isTranslate, data.messageTranslate, data.message)
                // The cast works only if the TextView keeps its text as a Spannable; otherwise it
                // throws ClassCastException.
                val spannableString = tvDesc.text as Spannable
                val blueSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTodayRankingDown))
                spannableString.setSpan(blueSpan, 0, nickname.count() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Dlog.e("test!!")
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps the link color from the ForegroundColorSpan but removes the
                        // default link underline.
                        ds.isUnderlineText = false
                    }
                }, 0, nickname.count() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } ?: kotlin.run {
                // Without a tagged user the description is only the original or translated
                // message.
                tvDesc.text = getTranslateText(data.isTranslate, data.messageTranslate, data.message)
            }
        }

        // Despite its name, this is true when the comment is hidden (blocked author or reported),
        // and it then removes the interaction controls.
        val isTextVisible = data.author?.isBlocked == true || data.isReport

        ivLike.visibility = if (isTextVisible) GONE else VISIBLE
        tvLikeCount.visibility = if (isTextVisible) GONE else VISIBLE
        // In the normal state the animation stays INVISIBLE rather than GONE, so it keeps its
        // space and can play in place of ivLike.
        lavLike.visibility = if (isTextVisible) GONE else INVISIBLE
        tvCommentChildren.visibility = if (isTextVisible) GONE else VISIBLE

        // Hidden comments get a flat "off" background, and normal ones get a ripple; the bottom
        // variants are used when isCommentBottom is set.
        tvDesc.setBackgroundResource(if (isTextVisible) {
             if (isCommentBottom) R.drawable.background_text_comment_bottom_off else R.drawable.background_text_comment_off
        } else {
             if (isCommentBottom) R.drawable.ripple_text_comment_bottom else R.drawable.ripple_text_comment
        })
        // Selected state marks the viewer's own comment, so the selector text color and background
        // can style it differently.
        tvDesc.isSelected = (data.author?.userId == profile.userId)

        // myLikeState 1 means already liked; onClickVLike reads this selected state to decide the
        // direction of the toggle.
        ivLike.isSelected = data.myLikeState == 1
        tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        tvCommentCount.text = data.childCount.toLong().getNumberComma()

        vProfile.setOnBlockClick(onClickVProfile)
        tvName.setOnBlockClick(onClickVProfile)
        vLike.setOnBlockClick(onClickVLike)
        vCommentChildren.setOnBlockClick(onClickVComment)
        vTranslate.setOnBlockShortClick(onClickVTranslate)

        // The movement method gets this view as its listener and the tagged nickname, or an empty
        // string when there is none.
        tvDesc.movementMethod =
            TextViewClickMovementComment(this, context, data.taggedUser?.nicknameLtr ?: "")
    }

    private val onClickVProfile = View.OnClickListener {
        listener.commentItemChildrenProfileClick(data.commentId, data.parentId!!)
    }
    /**
     * The like count and animation are updated locally only outside preview mode and when
     * isMyArtist(unitId) holds; the listener is notified in every case. The count is computed from
     * data.likeCount: with 5 likes an unliked tap shows 6, and a liked tap shows 4.
     * ivLike.isSelected is not changed here, so the listener receives !isSelected as the requested
     * new state, and repeated taps keep showing the same number until the view is bound again.
     */
    private val onClickVLike = View.OnClickListener {
        if (!Hawk.get("isPreview", false) && isMyArtist(unitId)) {
            if (!ivLike.isSelected) {
                ivLike.visibility = INVISIBLE
                lavLike.visibility = VISIBLE
                lavLike.playAnimation()
                tvLikeCount.text = (data.likeCount + 1L).getNumberComma()
            } else {
                tvLikeCount.text = (data.likeCount - 1L).getNumberComma()
            }
        }
        listener.commentItemChildrenLikeClick(data.commentId, !ivLike.isSelected, data.parentId!!)
    }
    private val onClickVComment = View.OnClickListener {
        listener.commentItemChildrenWriteClick(data.commentId, data.parentId!!)
    }
    private val onClickVTranslate = View.OnClickListener {
        listener.commentItemChildrenTranslateClick(data.commentId, data.parentId!!)
    }

    /**
     * Link taps from the movement method pass through with the link text and type but no comment
     * ids.
     */
    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        listener.commentItemLink(linkText, linkType)
    }

    /**
     * The long-pressed text is ignored; only the comment and parent ids are reported.
     */
    override fun onLongClick(text: String?) {
        listener.commentItemChildrenLongClick(data.commentId, data.parentId!!)
    }

    /**
     * Called by the movement method; reports the tagged-user tap with this comment's ids.
     */
    override fun onUserProfileClick() {
        listener.commentItemChildrenTaggedProfileClick(data.commentId, data.parentId!!)
    }

}

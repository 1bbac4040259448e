/*
 * Binds one comment row: the author, the message text, the like state and a preview of the
 * replies. Taps go to CommentClickListener, keyed by commentId. The click handlers in init read
 * the lateinit data, so onBind must run before any click can be handled. Which replies are shown,
 * and the label that counts them, depend on childCount, the size of commentList, endPosition and
 * isFirstCall. One branch also writes back into data. The holder is also the movement listener for
 * the message text, so long presses and link taps reach the callbacks at the bottom.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCommentBinding
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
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
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementComment

class CommentViewHolder(
    private val binding: ItemCommentBinding,
    val listener: CommentClickListener
) : RecyclerView.ViewHolder(binding.root),
    TextViewClickMovementComment.OnTextViewClickMovementListener {

    var positionIdx = 0
    /**
     * This is the unit id given to onBind, and isMyArtist checks it before the like count is
     * updated on screen.
     */
    var unitId = 0
    lateinit var data : Comments

    init {
        binding.vProfile.setOnBlockClick { listener.commentItemProfileClick(data.commentId) }
        binding.tvName.setOnBlockClick { listener.commentItemProfileClick(data.commentId) }
        // When the Hawk flag "isPreview" is false and unitId.isMyArtist() is true, the count
        // changes at once: with likeCount 41 and not liked it shows 42 and plays the animation,
        // and if already liked it shows 40. ivLike.isSelected is not changed here, so the listener
        // gets the requested new state.
        binding.vLike.setOnBlockClick {
            if (!Hawk.get("isPreview", false)) {
                if (unitId.isMyArtist()) {
                    if (!binding.ivLike.isSelected) {
                        binding.ivLike.visibility = View.INVISIBLE
                        binding.lavLike.visibility = View.VISIBLE
                        binding.lavLike.playAnimation()

                        // The count comes from data.likeCount, not from the text on screen, and
                        // isSelected stays the same, so a second tap before the next bind shows
                        // the same number again.
                        val count = data.likeCount.toLong()
                        binding.tvLikeCount.text = getNumberComma(count + 1)

                    } else {
                        val count = data.likeCount.toLong()
                        binding.tvLikeCount.text = getNumberComma(count - 1)

                    }
                }
            }

            // This call runs whether or not the on-screen update above took place.
            listener.commentItemLikeClick(data.commentId, !binding.ivLike.isSelected)
        }
        binding.clComment.setOnBlockShortClick { listener.commentItemMoreClick(data.commentId) }
        binding.vCommentChildren.setOnBlockShortClick { listener.commentItemWriteClick(data.commentId) }
        binding.vTranslate.setOnBlockShortClick { listener.commentItemTranslateClick(data.commentId) }
    }

    fun onBind(
        item: Comments,
        position: Int,
        profile: Profile,
        holderUnitId: Int,
        holderIsBottomComment: Boolean
    ) {
        positionIdx = position
        data = item
        unitId = holderUnitId
        // Holders are recycled, so a like animation left visible by an earlier bind is reset here
        // before this item is drawn.
        binding.ivLike.visibility = View.VISIBLE
        binding.lavLike.visibility = View.GONE

        binding.ivProfile.loadImageCircle(
            item.author?.image,
            noneFace(),
            noneFace()
        )

        binding.ivProfileFrame.setProfileFrame(item.author?.frameId ?: 0)

        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        binding.ivOfficial.visibility = if (data.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvDate.text = data.regDate.getContentDateConvert(binding.root.context)

        binding.clModify.visibility = if (item.isEdited) View.VISIBLE else View.GONE
        // A blocked author takes precedence over a report. Both show a gray placeholder message
        // and hide the translate toggle.
        if (item.author?.isBlocked == true) {
            binding.tvDesc.setTextColorResId(R.color.colorGray22)
            binding.tvDesc.text = binding.root.context.getString(R.string.str_user_block_comment_message)
            binding.tvTranslate.visibility = View.GONE
        } else if (item.isReport) {
            binding.tvDesc.setTextColorResId(R.color.colorGray22)
            binding.tvDesc.text = binding.root.context.getString(R.string.str_user_report_comment_message)
            binding.tvTranslate.visibility = View.GONE
        } else {
            binding.tvDesc.setTextColorSelector(R.color.selector_text_comment)
            binding.tvDesc.setTextEmptyCheck(
                data.isTranslate.getTranslateText(
                    data.messageTranslate,
                    data.message
                ), "", true
            )

            binding.tvTranslate.visibility = View.VISIBLE

            // The label offers the other state: when the translation is shown it offers the
            // original, and when the original is shown it offers the translation.
            binding.tvTranslate.text = if (data.isTranslate) {
                binding.root.context.getString(R.string.str_translate_original)
            } else {
                binding.root.context.getString(R.string.str_translate_translate)
            }
        }

        // Blocked and reported comments hide the like and reply controls and use the non-ripple
        // "off" background. holderIsBottomComment chooses the bottom variant of each background.
        val isBlock = item.author?.isBlocked == true || item.isReport

        binding.ivLike.visibility = if (isBlock) View.GONE else View.VISIBLE
        binding.tvLikeCount.visibility = if (isBlock) View.GONE else View.VISIBLE
        binding.tvCommentChildren.visibility = if (isBlock) View.GONE else View.VISIBLE
        binding.tvDesc.setBackgroundResource(
            if (isBlock) {
                if (holderIsBottomComment) R.drawable.background_text_comment_bottom_off else R.drawable.background_text_comment_off
            } else {
                if (holderIsBottomComment) R.drawable.ripple_text_comment_bottom else R.drawable.ripple_text_comment
            }
        )
        // The text is in its selected state only when the comment's author is the current
        // profile's user, which lets the color selector mark the user's own comments.
        binding.tvDesc.isSelected = (item.author?.userId == profile.userId)

        // A myLikeState of 1 counts as liked, and any other value as not liked.
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        binding.tvCommentCount.text = getNumberComma(data.childCount.toLong())

        if (data.childCount > 0) {
            // The more button is hidden only when there are at most 3 replies and endPosition
            // equals childCount. For example, childCount 2 with endPosition 2 hides it, and
            // childCount 5 always shows it.
            binding.clComment.visibility =
                if (data.childCount <= 3 && data.endPosition == data.childCount) View.GONE else View.VISIBLE
            binding.clCommentView.visibility = View.VISIBLE

            // Replies are fully loaded, or this is the last page of a first call
            if (!(data.childCount > data.commentList.size || data.endPosition == -1) ||
                (data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)
            ) {
                // When expanded, every loaded reply is shown under a hide label. When collapsed,
                // at most the first three are shown.
                if (data.isMoreVisible) {
                    binding.tvCommentView.text = binding.root.context.resources
                        .getQuantityString(
                            R.plurals.str_comment_hide,
                            data.childCount
                        )

                    binding.clv.setListener(listener)

                    binding.clv.initView(
                        data.commentList,
                        profile,
                        holderUnitId, holderIsBottomComment
                    )
                } else {
                    val shownComments = ArrayList<Comments>()
                    val shownCount = if (data.commentList.size > 3) 3 else data.commentList.size
                    shownComments.addAll(data.commentList.subList(0, shownCount))
                    binding.clv.setListener(listener)
                    binding.clv.initView(shownComments, profile, holderUnitId, holderIsBottomComment)

                    // The label counts the replies not shown. For example, childCount 7 with 5
                    // loaded shows 3 replies and a label of 4.
                    val count = data.childCount - shownCount
                    binding.tvCommentView.text = binding.root.context.resources
                        .getQuantityString(
                            R.plurals.str_comment_before,
                            count,
                            count
                        )
                }
            } else if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                // When only some replies are loaded, all of the loaded ones are shown and the
                // label counts the rest. For example, childCount 10 with 4 loaded gives 6.
                val count = data.childCount - data.commentList.size
                binding.tvCommentView.text = binding.root.context.resources
                    .getQuantityString(R.plurals.str_comment_before, count, count)

                binding.clv.setListener(listener)
                binding.clv.initView(data.commentList, profile, holderUnitId, holderIsBottomComment)
            } else if (data.endPosition == -1) {
                // After the fallback branch below sets endPosition to -1, binds of this item come
                // here. They show at most three loaded replies, or hide the reply list when none
                // are loaded.
                if (data.commentList.size > 0) {
                    val shownComments = ArrayList<Comments>()

                    if (data.commentList.size > 3) {
                        shownComments.addAll(data.commentList.subList(0, 3))
                    } else {
                        shownComments.addAll(data.commentList.subList(0, data.commentList.size))
                    }

                    binding.clv.setListener(listener)
                    binding.clv.initView(shownComments, profile, holderUnitId, holderIsBottomComment)

                    val count = data.childCount - shownComments.size
                    binding.tvCommentView.text = binding.root.context.resources
                        .getQuantityString(R.plurals.str_comment_before, count, count)
                } else {
                    binding.tvCommentView.text = binding.root.context.resources
                        .getQuantityString(R.plurals.str_comment_before, data.childCount, data.childCount)

                    binding.clCommentView.visibility = View.GONE
                }
            } else {
                // This branch writes into data. Because endPosition is now -1, the next bind of
                // this same item takes the endPosition == -1 branch above.
                data.endPosition = -1
                data.isFirstCall = false

                binding.tvCommentView.text = binding.root.context.resources
                    .getQuantityString(R.plurals.str_comment_before, data.childCount, data.childCount)

                binding.clCommentView.visibility = View.GONE
            }
        } else {
            binding.clComment.visibility = View.GONE
            binding.clCommentView.visibility = View.GONE
        }

        // A new movement method is set on each bind, so link taps and long presses on this row's
        // text go back to this holder.
        binding.tvDesc.movementMethod = TextViewClickMovementComment(
            this,
            binding.root.context,
            item.taggedUser?.nicknameLtr ?: ""
        )

        binding.ivSuperBlip.visibility = if (item.author?.isSubscriptionUser == true) View.VISIBLE else View.GONE
        // When author is null, the let gives null and the star text is set to null.
        binding.tvStarText.text = item.author?. let { setConvertStar(it.zodiacCount) }
    }

    /**
     * The pressed text is not passed on; only the commentId is reported.
     */
    override fun onLongClick(text: String) {
        listener.commentItemLongClick(data.commentId)
    }

    override fun onUserProfileClick() {

    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovementComment.LinkType) {
        listener.commentItemLink(linkText, linkType)
    }
}

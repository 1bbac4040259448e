/*
 * Binds one left-aligned comment row in a RecyclerView list. The row can show a day header, the
 * author's profile picture, frame, name and badge, a time label, an optional image and a reply
 * button. The init block wires every click to the listener with the current comment's id. `onBind`
 * must run before any click, because the handlers read `data`. Each bind resets visibility and
 * layout sizes, so a recycled holder does not keep the previous row's state.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.noneFaceGrill
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImage

class GrillCommentLeftImageViewHolder(itemView: View, val listener: GrillCommentDetailClickListener) : RecyclerView.ViewHolder(itemView) {
    private val clMain by lazy { itemView.findViewById<ConstraintLayout>(R.id.clMain)!! }

    private val clDate by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDate)!! }
    private val tvDateTitle by lazy { itemView.findViewById<TextView>(R.id.tvDateTitle)!! }

    private val clProfile by lazy { itemView.findViewById<ConstraintLayout>(R.id.clProfile)!! }
    private val vProfile by lazy { itemView.findViewById<View>(R.id.vProfile)!! }
    private val ivProfile by lazy { itemView.findViewById<ImageView>(R.id.ivProfile)!! }
    private val ivProfileFrame by lazy { itemView.findViewById<ImageView>(R.id.ivProfileFrame)!! }
    private val tvName by lazy { itemView.findViewById<TextView>(R.id.tvName)!! }
    private val ivOfficial by lazy { itemView.findViewById<ImageView>(R.id.ivOfficial)!! }
    private val cvMain by lazy { itemView.findViewById<CardView>(R.id.cvMain)!! }
    private val ivMain by lazy { itemView.findViewById<ImageView>(R.id.ivMain)!! }
    private val vMain by lazy { itemView.findViewById<View>(R.id.vMain)!! }
    private val ivReply by lazy { itemView.findViewById<ImageView>(R.id.ivReply)!! }
    private val vReply by lazy { itemView.findViewById<View>(R.id.vReply)!! }
    private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tvDate)!! }

    /**
     * Assigned only in onBind. The click handlers set up in init read it when a click happens, not
     * when they are created.
     */
    lateinit var data: GrillComment
    var positionIdx = 0

    init {
        vProfile.setOnBlockClick { listener.commentItemProfileClick(data.id) }
        tvName.setOnBlockClick { listener.commentItemProfileClick(data.id) }
        vMain.setOnBlockShortClick { listener.commentImageItemClick(data.id) }
        vReply.setOnClickListener { listener.commentReplyItemClick(data.id) }
        // The long press on the image area is forwarded separately from the short click set just
        // above.
        vMain.setOnLongClickListener {
            listener.commentImageItemLongClick(data.id)
            // Returning true consumes the long press.
            true
        }
    }

    /**
     * The Same flags compare this row with its neighbour. For example, isFaceSame hides the
     * profile and narrows the top margin from 15dp to 5dp. holderIsThreadJoin gates the reply
     * button.
     */
    fun onBind(item: GrillComment, position: Int, isFaceSame: Boolean, isTimeSame: Boolean, isDaySame: Boolean, holderIsThreadJoin: Boolean) {
        positionIdx = position
        data = item

        //----- date -----//
        clDate.isGone = isDaySame

        // The day header is hidden when isDaySame is true; its text is filled either way.
        tvDateTitle.setTextEmptyCheck(data.regTimeDay, "", true)

        (clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            if (isFaceSame) dp2px(5f, itemView.context).toInt() else dp2px(15f, itemView.context).toInt(),
            0,
            0
        )

        //----- profile -----//
        ivProfile.loadImageCircle(data.author?.image, noneFaceGrill(), noneFaceGrill())
        // A missing author falls back to frame id 0.
        ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)

        // Invisible rather than gone keeps the avatar's space, so grouped messages stay indented
        // under the first one, while the name collapses.
        clProfile.isInvisible = isFaceSame
        ivProfileFrame.isInvisible = isFaceSame
        tvName.isGone = isFaceSame
        // When grouped, the badge is invisible. Otherwise it shows only when isOfficial is exactly
        // true, so null counts as not official.
        ivOfficial.run {
            if (isFaceSame) {
                isInvisible = true
            } else {
                isGone = data.author?.isOfficial != true
            }
        }

        tvDate.run {
            text = data.regTimeFormat
            // Invisible keeps the row's layout unchanged when consecutive messages share a time.
            isInvisible = isTimeSame
        }

        cvMain.isVisible = item.isImage
        ivMain.isVisible = item.isImage

        // The reply control shows only when the comment is not deleted (null counts as not
        // deleted) and holderIsThreadJoin is true.
        ivReply.isVisible = item.isDelete != true && holderIsThreadJoin
        vReply.isVisible = item.isDelete != true && holderIsThreadJoin

        if (item.isImage) {
            val imgList = item.images ?: arrayListOf()
            val maxWidth = dp2px(220f, itemView.context)
            val minWidth = dp2px(140f, itemView.context)

            val ivLp = ivMain.layoutParams
            val cvLp = cvMain.layoutParams

            // Only the first image is used. Its size array holds width at index 0 and height at
            // index 1.
            val image = imgList[0]
            val imgWidth = image.size[0].toInt()
            val imgHeight = image.size[1].toInt()

            // The box is picked by orientation, not exact ratio. For example, 800x600 gets 220dp
            // wide by 140dp tall, 600x800 gets 140dp by 220dp, and a square image gets 140dp by
            // 140dp.
            when {
                imgWidth > imgHeight -> {
                    ivLp.height = minWidth.toInt()
                    ivLp.width = maxWidth.toInt()
                    cvLp.height = minWidth.toInt()
                    cvLp.width = maxWidth.toInt()
                }

                imgWidth < imgHeight -> {
                    ivLp.height = maxWidth.toInt()
                    ivLp.width = minWidth.toInt()
                    cvLp.height = maxWidth.toInt()
                    cvLp.width = minWidth.toInt()
                }

                else -> {
                    ivLp.height = minWidth.toInt()
                    ivLp.width = minWidth.toInt()
                    cvLp.height = minWidth.toInt()
                    cvLp.width = minWidth.toInt()
                }
            }

            ivMain.layoutParams = ivLp
            // The image is loaded by file id only, as a 150 thumbnail.
            ivMain.loadImage(Image(fileId = image.fileId), 0, thumb150())
            cvMain.layoutParams = cvLp
        } else {
            // Text rows shrink the image views here, because a recycled holder keeps the sizes set
            // for an earlier image row.
            ivMain.run {
                layoutParams = layoutParams.apply {
                    height = 0
                    width = 0
                }
            }
            cvMain.run {
                layoutParams = layoutParams.apply {
                    height = 1
                    width = 0
                }
            }
        }
    }
}

/*
 * Binds one chat-style comment row that shows a single image frame, with click and long-press
 * events forwarded to the listener by comment id. onBind stores the comment in data, which the
 * click handlers read later. It also toggles the day header and time label from the neighbour
 * flags, sets the top gap, and sizes the image frame from the first image's dimensions.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillImage
import me.brilelia.blip.model.Image
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class GrillCommentRightImageViewHolder(itemView: View, val listener: GrillCommentDetailClickListener) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Set by every onBind; the handlers registered in init read it only when tapped, so they
     * report the comment bound most recently.
     */
    lateinit var data: GrillComment
    var positionIdx = 0

    private val clMain: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clMain)!!}
    private val clDate: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clDate)!! }
    private val tvDateTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDateTitle)!! }
    private val cvMain: CardView by lazy { itemView.findViewById<CardView>(R.id.cvMain)!! }
    private val ivMain: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ivMain)!! }
    private val vMain: View by lazy { itemView.findViewById<View>(R.id.vMain)!! }
    private val tvDate: TextView by lazy { itemView.findViewById<TextView>(R.id.tvDate)!! }

    /**
     * Listeners are attached once per holder rather than per bind, since a recycled holder keeps
     * them and data supplies the current id.
     */
    init {
        vMain.setOnBlockShortClick {
            listener.commentImageItemClick(data.id)
        }
        vMain.setOnLongClickListener {
            listener.commentImageItemLongClick(data.id)
            // Returning true consumes the long press, so the short-click handler does not also
            // fire for the same gesture.
            true
        }

    }

    fun onBind(item: GrillComment, position: Int, isFaceSame: Boolean, isTimeSame: Boolean, isDaySame: Boolean) {
        positionIdx = position

        data = item

        // The day header shows only when this comment starts a new day compared with its
        // neighbour.
        clDate.visibility = if (isDaySame) View.GONE else View.VISIBLE
        tvDateTitle.setTextEmptyCheck(data.regTimeDay, "", true)

        (clMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, if (isFaceSame) dp2px(5F, itemView.context).toInt() else dp2px(15f, itemView.context).toInt(), 0, 0)

        tvDate.text = data.regTimeFormat

        // INVISIBLE rather than GONE keeps the time label's space, so rows in a same-time run stay
        // aligned.
        tvDate.visibility = if (isTimeSame) View.INVISIBLE else View.VISIBLE

        cvMain.visibility = if (item.isImage) View.VISIBLE else View.GONE
        ivMain.visibility = if (item.isImage) View.VISIBLE else View.GONE

        if (item.isImage) {
            val images: ArrayList<GrillImage> = item.images ?: arrayListOf()

            val fixedWidth = dp2px(220F, itemView.context)
            val fixedHeight = dp2px(140F, itemView.context)
            val ivParams = ivMain.layoutParams
            val cvParams = cvMain.layoutParams
            // Landscape, portrait or square frame depending on the image's width and height
            images[0].size.let {
                // size[0] is width and size[1] height: 1200x800 gives a 220x140 dp landscape
                // frame, 800x1200 gives 140x220, and 500x500 gives a 140x140 square.
                if (it[0] > it[1]) {
                    ivParams.width = fixedWidth.toInt()
                    ivParams.height = fixedHeight.toInt()
                    cvParams.width = fixedWidth.toInt()
                    cvParams.height = fixedHeight.toInt()
                } else if (it[0] < it[1]) {
                    ivParams.width = fixedHeight.toInt()
                    ivParams.height = fixedWidth.toInt()
                    cvParams.width = fixedHeight.toInt()
                    cvParams.height = fixedWidth.toInt()
                } else {
                    ivParams.width = fixedHeight.toInt()
                    ivParams.height = fixedHeight.toInt()
                    cvParams.width = fixedHeight.toInt()
                    cvParams.height = fixedHeight.toInt()
                }
            }
            // Reassigning the params asks the view to lay out again with the new size.
            ivMain.layoutParams = ivParams
            // Only the first image is shown, loaded as a thumbnail.
            ivMain.loadImage(Image(fileId = images[0].fileId), 0, thumb150())
            cvMain.layoutParams = cvParams
        } else {
            val ivParams = ivMain.layoutParams
            // A recycled holder may still carry an earlier image's size, so a text-only comment
            // shrinks both views to 0 wide and 1 high.
            ivParams.height = 1
            ivParams.width = 0
            ivMain.layoutParams = ivParams
            val cvParams = cvMain.layoutParams
            cvParams.height = 1
            cvParams.width = 0
            cvMain.layoutParams = cvParams
        }
    }

}

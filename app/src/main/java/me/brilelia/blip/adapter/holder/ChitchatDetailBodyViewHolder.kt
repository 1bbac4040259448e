/*
 * Renders the body of a chitchat detail item: a title and description whose text depends on the
 * translate flag, link handling on both texts, and up to three image thumbnails with an overflow
 * count. Taps and long presses on the three image slots go to the listener with fixed indices 0, 1
 * and 2. Link taps caught by the text movement method go to detailItemLink through onLinkClicked.
 */
package me.brilelia.blip.adapter.holder

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemChitchatDetailBodyBinding
import me.brilelia.blip.listener.ChitchatDetailClickListener
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement.LinkType
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement.OnTextViewClickMovementListener

class ChitchatDetailBodyViewHolder(
    private val binding: ItemChitchatDetailBodyBinding,
    private val listener: ChitchatDetailClickListener
) : RecyclerView.ViewHolder(binding.root), OnTextViewClickMovementListener {

    /**
     * Assigned at the start of each onBind and read by the rest of that bind.
     */
    lateinit var data: ChitchatData

    init {
        // Slot indices line up with images[0], images[1] and images[2]. The long-click lambdas
        // return true, which consumes the long press.
        binding.vMore1.setOnBlockClick { listener.detailItemClick(0) }
        binding.vMore1.setOnLongClickListener {
            listener.detailItemLongClick(0)
            true
        }

        binding.vMore2.setOnBlockClick { listener.detailItemClick(1) }
        binding.vMore2.setOnLongClickListener {
            listener.detailItemLongClick(1)
            true
        }

        binding.vMore3.setOnBlockClick { listener.detailItemClick(2) }
        binding.vMore3.setOnLongClickListener {
            listener.detailItemLongClick(2)
            true
        }
    }

    /**
     * Steps run in order: set the title and description, shorten the title by comparing the two
     * view texts, then lay out the images. The shortening step reads what the views already show,
     * so it must come after both texts are set.
     */
    fun onBind(item: ChitchatData, holderContentTranslate: ContentTranslate) {
        data = item

        binding.tvTitle.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
        // Size follows the length of the original title, even when translated text is shown. For
        // example, a 61-character title gets 20sp and a 60-character one gets 26sp.
        binding.tvTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, if (data.title.length > 60) {
                20f
            } else {
                26f
            }
        )
        // Which text goes in depends on holderContentTranslate.isTranslate, the same flag used for
        // the title.
        binding.tvDesc.setTextEmptyCheck(getTranslateText(holderContentTranslate.isTranslate, item.contentTranslate, item.content), "", false)

        // Shorten the title when the description repeats it
        if (binding.tvDesc.text.toString().isNotEmpty()){
            val titleText = binding.tvTitle.text.toString()
            val descText = binding.tvDesc.text.toString()

            // The texts themselves are compared. For example, an 80-character title repeated as the
            // description turns the title into its first 50 characters plus "...".
            if (titleText == descText && titleText.length > 50) {
                // The length > 50 check guarantees that substring(0, 50) stays in range.
                binding.tvTitle.text = titleText.substring(0, 50) + "..."
            }
        }

        // A new movement method is built on every bind, with this holder as its callback, so link
        // taps in either text reach onLinkClicked.
        binding.tvTitle.movementMethod = TextViewClickMovement(this, itemView.context)
        binding.tvDesc.movementMethod = TextViewClickMovement(this, itemView.context)

        // The image block is reset to hidden first, so a recycled holder doesn't keep showing the
        // previous item's images when this item has none.
        binding.clImage.visibility = View.GONE

        // Null images or an empty list both skip this block, leaving the image area gone.
        data.images?.size?.takeIf { it > 0 }?.let { size ->
            binding.clImage.visibility = View.VISIBLE
            binding.apply {
                when (size) {
                    1 -> {
                        cl1.visibility = View.VISIBLE
                        // Unused slots are INVISIBLE rather than GONE, so they keep their space
                        // and the visible thumbnails keep their positions.
                        cl2.visibility = View.INVISIBLE
                        cl3.visibility = View.INVISIBLE
                        ivMain1.loadImage(data.images!![0], thumb150(), thumb150())
                    }

                    2 -> {
                        cl1.visibility = View.VISIBLE
                        cl2.visibility = View.VISIBLE
                        cl3.visibility = View.INVISIBLE
                        ivMain1.loadImage(data.images!![0], thumb150(), thumb150())
                        ivMain2.loadImage(data.images!![1], thumb150(), thumb150())
                    }

                    3 -> {
                        cl1.visibility = View.VISIBLE
                        cl2.visibility = View.VISIBLE
                        cl3.visibility = View.VISIBLE
                        // The overlay and count text are reset here because a recycled holder may
                        // have shown them for a longer list.
                        vMoreBg.visibility = View.GONE
                        tvMore.text = ""
                        ivMain1.loadImage(data.images!![0], thumb150(), thumb150())
                        ivMain2.loadImage(data.images!![1], thumb150(), thumb150())
                        ivMain3.loadImage(data.images!![2], thumb150(), thumb150())
                    }

                    else -> {
                        cl1.visibility = View.VISIBLE
                        cl2.visibility = View.VISIBLE
                        cl3.visibility = View.VISIBLE
                        vMoreBg.visibility = View.VISIBLE
                        // Only the first three images are loaded. For example, 5 images show three
                        // thumbnails with "+2" on the third.
                        tvMore.text = "+${data.images!!.size - 3}"
                        ivMain1.loadImage(data.images!![0], thumb150(), thumb150())
                        ivMain2.loadImage(data.images!![1], thumb150(), thumb150())
                        ivMain3.loadImage(data.images!![2], thumb150(), thumb150())
                    }
                }
            }
        }
    }

    /**
     * Passes the tapped link text and its type straight through to the listener.
     */
    override fun onLinkClicked(linkText: String, linkType: LinkType) {
        listener.detailItemLink(linkText, linkType)
    }

    override fun onLongClick(text: String) {
    }
}

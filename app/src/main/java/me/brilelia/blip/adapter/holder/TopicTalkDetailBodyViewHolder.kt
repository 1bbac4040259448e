/*
 * Fills a talk detail body row from a TopicTalk. The title and description each show translated or
 * original text, depending on the translate flag passed to onBind. Link taps in either text come
 * back through onLinkClicked and are passed to the listener. Up to three image thumbnails are
 * shown, with a "+N" label when there are more. Each of the three image tap areas reports a fixed
 * index, 0, 1 or 2, for both click and long click.
 */
package me.brilelia.blip.adapter.holder

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTopicTalkDetailBodyBinding
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class TopicTalkDetailBodyViewHolder(
    private val binding: ItemTopicTalkDetailBodyBinding,
    private val listener: TopicTalkDetailClickListener
) : RecyclerView.ViewHolder(binding.root)
    , TextViewClickMovement.OnTextViewClickMovementListener {

    /**
     * Assigned at the start of each onBind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: TopicTalk

    init {

        // The index belongs to the tap area, not to the image count. Returning true from the long
        // click consumes it, so no normal click follows.
        binding.vMore1.apply {
            setOnBlockClick {
                listener.detailItemClick(0)
            }
            setOnLongClickListener {
                listener.detailItemLongClick(0)
                true
            }
        }
        binding.vMore2.apply {
            setOnBlockClick {
                listener.detailItemClick(1)
            }
            setOnLongClickListener {
                listener.detailItemLongClick(1)
                true
            }
        }
        binding.vMore3.apply {
            setOnBlockClick {
                listener.detailItemClick(2)
            }
            setOnLongClickListener {
                listener.detailItemLongClick(2)
                true
            }
        }
    }

    fun onBind(item: TopicTalk, holderContentTranslate: ContentTranslate) {
        data = item

        binding.ivTag.setBackgroundResource(R.drawable.img_gradient_topic_tag_poll_wide)

        binding.tvTitle.text = getTranslateText(
            holderContentTranslate.isTranslate,
            item.titleTranslate,
            item.title
        )

        // The size is chosen by the original title's length even when the translated title is
        // shown. A 61-character title gets 20sp, and a 60-character one gets 26sp.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (data.title.length > 60) 20f else 26f)

        binding.tvDesc.setTextEmptyCheck(
            getTranslateText(
                holderContentTranslate.isTranslate,
                item.contentTranslate,
                item.content
            ),
            "",
            false
        )

        // Shorten the title when it repeats the description text
        if (binding.tvDesc.text.toString().isNotEmpty()) {
            // The texts themselves are compared. For example, an 80-character title repeated as
            // the description becomes its first 50 characters plus "...", 53 characters in all.
            if (binding.tvTitle.text.toString() == binding.tvDesc.text.toString()) {
                val ellipsizedText = binding.tvTitle.text.toString()
                if(ellipsizedText.length>50) binding.tvTitle.text = "${ellipsizedText.substring(0, 50)}..."
            }
        }

        // A new movement method is created on each bind with this holder as its callback, so link
        // taps land in onLinkClicked.
        binding.tvTitle.movementMethod =
            TextViewClickMovement(this, itemView.context)
        binding.tvDesc.movementMethod =
            TextViewClickMovement(this, itemView.context)

        val talkType = getTalkType(data.subtype)
        // A talk type with an empty name shows "TALK".
        binding.tvTalkType.text = if (talkType.name.isNotEmpty()) talkType.name else "TALK"

        // The image block is hidden first, so a recycled row keeps no images from an earlier item
        // when images is null or empty.
        binding.clImage.visibility = View.GONE
        data.images?.let {
            if(it.isNotEmpty()) {
                binding.clImage.visibility = View.VISIBLE
                when (it.size) {
                    1 -> {
                        binding.cl1.visibility = View.VISIBLE
                        // Unused slots are INVISIBLE rather than GONE, so they keep their space in
                        // the layout.
                        binding.cl2.visibility = View.INVISIBLE
                        binding.cl3.visibility = View.INVISIBLE

                        binding.ivMain1.loadImage(it[0], thumb150(), thumb150())
                    }
                    2 -> {
                        binding.cl1.visibility = View.VISIBLE
                        binding.cl2.visibility = View.VISIBLE
                        binding.cl3.visibility = View.INVISIBLE

                        binding.ivMain1.loadImage(it[0], thumb150(), thumb150())
                        binding.ivMain2.loadImage(it[1], thumb150(), thumb150())
                    }
                    3 -> {
                        binding.cl1.visibility = View.VISIBLE
                        binding.cl2.visibility = View.VISIBLE
                        binding.cl3.visibility = View.VISIBLE
                        // With exactly three images, the overlay is hidden and its text cleared.
                        binding.vMoreBg.visibility = View.GONE
                        binding.tvMore.text = ""

                        binding.ivMain1.loadImage(it[0], thumb150(), thumb150())
                        binding.ivMain2.loadImage(it[1], thumb150(), thumb150())
                        binding.ivMain3.loadImage(it[2], thumb150(), thumb150())
                    }
                    else -> {
                        // With more than three images, only the first three are loaded and the
                        // overlay counts the rest. For example, 5 images show "+2".
                        binding.cl1.visibility = View.VISIBLE
                        binding.cl2.visibility = View.VISIBLE
                        binding.cl3.visibility = View.VISIBLE
                        binding.vMoreBg.visibility = View.VISIBLE
                        binding.tvMore.text = "+${it.size - 3}"

                        binding.ivMain1.loadImage(it[0], thumb150(), thumb150())
                        binding.ivMain2.loadImage(it[1], thumb150(), thumb150())
                        binding.ivMain3.loadImage(it[2], thumb150(), thumb150())
                    }
                }
            }
        }
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovement.LinkType) {
        // The link text and type are passed on unchanged.
        listener.detailItemLink(linkText, linkType)
    }

    override fun onLongClick(text: String?) {
    }

}

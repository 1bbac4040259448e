/*
 * Renders the body of one stanning record detail: a category-colored background, the description
 * text with tappable links, and up to three image thumbnails with a "+N" badge for the rest. Click
 * listeners are attached once in init, while onBind runs for each bound item and resets the views
 * it changes, since RecyclerView reuses holders. Taps and long presses on the three thumbnail
 * slots, and link taps in the text, are all forwarded to the shared
 * StanningRecordDetailClickListener with either a slot index or the link text.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemStanningRecordDetailBodyBinding
import me.brilelia.blip.listener.StanningRecordDetailClickListener
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class StanningRecordDetailBodyViewHolder(
    private val binding: ItemStanningRecordDetailBodyBinding,
    private val listener: StanningRecordDetailClickListener
) : RecyclerView.ViewHolder(binding.root), TextViewClickMovement.OnTextViewClickMovementListener{
    /**
     * Set by onBind; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var data: StanningRecordsData

    /**
     * The index passed to the listener is the slot position 0, 1 or 2, and each long-click lambda
     * returns true so the event counts as consumed.
     */
    init {
        binding.vMore1.setOnBlockClick {
            listener.detailItemClick(0)
        }
        binding.vMore1.setOnLongClickListener {
            listener.detailItemLongClick(0)
            true
        }
        binding.vMore2.setOnBlockClick {
            listener.detailItemClick(1)
        }
        binding.vMore2.setOnLongClickListener {
            listener.detailItemLongClick(1)
            true
        }
        binding.vMore3.setOnBlockClick {
            listener.detailItemClick(2)
        }
        binding.vMore3.setOnLongClickListener {
            listener.detailItemLongClick(2)
            true
        }
    }

    fun onBind(item: StanningRecordsData) {
        data = item

        // A null or unrecognized category falls through to the Category6 color; the resource
        // numbers do not follow the branch order, e.g. DIARY uses Category1 while TO_DO_LIST uses
        // Category2.
        when (item.category) {
            "TO_DO_LIST" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory2)
            }
            "DIARY" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory1)
            }
            "NOTES" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory4)
            }
            "TIP" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory5)
            }
            "ARCHIVE" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory3)
            }
            else -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory6)
            }
        }

        binding.tvDesc.setTextEmptyCheck(data.content, "", true)
        // A new TextViewClickMovement is created on every bind, with this holder as its callback
        // so link taps reach onLinkClicked.
        binding.tvDesc.movementMethod = TextViewClickMovement(this@StanningRecordDetailBodyViewHolder,itemView.context)
        // Hidden first so that a recycled holder does not keep thumbnails from a previous record
        // when this one has null or empty images.
        binding.clImage.visibility = View.GONE
        if (data.images != null && data.images!!.size > 0)
        {
            binding.clImage.visibility = View.VISIBLE
            val images: List<Image> = data.images!!

            // Unused slots are made INVISIBLE rather than GONE, which keeps their space in the
            // layout.
            when (images.size) {
                1 -> {
                    binding.cl1.visibility = View.VISIBLE
                    binding.cl2.visibility = View.INVISIBLE
                    binding.cl3.visibility = View.INVISIBLE
                    binding.ivMain1.loadImage(images[0], thumb150(), thumb150())
                }
                2 -> {
                    binding.cl1.visibility = View.VISIBLE
                    binding.cl2.visibility = View.VISIBLE
                    binding.cl3.visibility = View.INVISIBLE
                    binding.ivMain1.loadImage(images[0], thumb150(), thumb150())
                    binding.ivMain2.loadImage(images[1], thumb150(), thumb150())
                }
                3 -> {
                    binding.cl1.visibility = View.VISIBLE
                    binding.cl2.visibility = View.VISIBLE
                    binding.cl3.visibility = View.VISIBLE
                    binding.vMoreBg.visibility = View.GONE
                    binding.tvMore.text = ""
                    binding.ivMain1.loadImage(images[0], thumb150(), thumb150())
                    binding.ivMain2.loadImage(images[1], thumb150(), thumb150())
                    binding.ivMain3.loadImage(images[2], thumb150(), thumb150())
                }
                else -> {
                    binding.cl1.visibility = View.VISIBLE
                    binding.cl2.visibility = View.VISIBLE
                    binding.cl3.visibility = View.VISIBLE
                    binding.vMoreBg.visibility = View.VISIBLE
                    binding.tvMore.text = "+${images.size - 3}"
                    binding.ivMain1.loadImage(images[0], thumb150(), thumb150())
                    binding.ivMain2.loadImage(images[1], thumb150(), thumb150())
                    binding.ivMain3.loadImage(images[2], thumb150(), thumb150())
                }
            }
        }
    }

    override fun onLinkClicked(linkText: String, linkType: TextViewClickMovement.LinkType) {
        listener.detailItemLink(linkText,linkType)
    }

    /**
     * Long presses on the description text are not forwarded to the listener.
     */
    override fun onLongClick(text: String?) {
    }
}

/*
 * Binds one trend item that carries an image into its row. It sets the source badge, the artist
 * name and a description, then loads the first media image and shows the video marker only for
 * source 6. For source 53 the description is tag-formatted and clipped to two lines; for any other
 * source it is set as plain text. For an analysed image, onBind recomputes a display scale, stores
 * it on the item's image metadata and then loads the image. The click handler attached in init
 * reads the data field, so onBind must have run before any tap.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonTrendImageBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isImageSize
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarIssueBeforeChildCommonSourceIcon
import me.brilelia.blip.util.setTags
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class CommonTrendImageViewHolder(val binding: ItemCommonTrendImageBinding, val listener: CommonContentClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned on every bind; the click handler from init reads it when the row is tapped.
     */
    lateinit var data: RadarsData

    init {
        binding.clMain.setOnBlockShortClick {
            listener.commonContentItemClick(data.contentId)
        }
    }

    @SuppressLint("SetTextI18n")
    fun onBind(item: RadarsData, holderContentTranslate: ContentTranslate) {
        data = item
        setRadarIssueBeforeChildCommonSourceIcon(item.source, binding.ivSocialRadar, binding.tvSocialRadar, itemView.context)

        binding.tvArtist.setTextEmptyCheck(item.artistName, "", true)
        // The title wins over the body content and is swapped for its translation when the toggle
        // is on; with neither present the description is empty.
        val contentDesc = when {
            item.title.isNotEmpty() -> getTranslateText(
                holderContentTranslate.isTranslate,
                item.titleTranslate,
                item.title
            )
            item.content.isNotEmpty() -> item.content
            else -> ""
        }

        if (item.source == 53) {
            binding.tvDesc.setTags(contentDesc)
            // Line counts exist only after layout, so the two-line clipping waits for the next
            // global layout pass.
            binding.tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the listener runs once; the setTags call below changes the
                    // text and would otherwise fire it again.
                    binding.tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    try {
                        // 두 줄을 넘으면 두 번째 줄 끝에서 잘라 말줄임 표시
                        if ((binding.tvDesc.lineCount > 2)) {
                            // getLineEnd(1) is the end offset of the second line, and three
                            // characters are dropped to make room for the ellipsis: an end of 40
                            // keeps characters 0 to 36 and appends "...", giving 40 characters
                            // again.
                            val prefixText: String = binding.tvDesc.text.subSequence(0, binding.tvDesc.layout.getLineEnd(2 - 1) - 3).toString()
                            binding.tvDesc.setTags("$prefixText...")
                        }
                    } catch (e: Exception) {
                        Dlog.e(e.message.toString())
                    }
                }
            })
        } else {
            binding.tvDesc.text = contentDesc
        }

        // 이미지
        val media = item.medias[0]
        // Base thumbnail edge of 110 dp, converted to pixels for this device.
        val screenSize = dp2px(110f, itemView.context).toInt()
        // The !! operators require both the image and its isAnalysis flag to be non-null.
        val size = when(media.image!!.isAnalysis!!) {
            true -> {
                // 이전에 구해놓은 비율의 이미지 여부 확인해서 새로운 비율로 문제 되지 않게 다시 셋팅
                val imageScale = media.image?.size?.get(0) ?: 0
                // Example: a 300 px base and a first size value of 600 give 2.0. A stored scale of
                // 1.5 caps that at 1.5, and any result under 1 is raised to 1. A missing size
                // counts as 0 and so ends at 1.
                var newScale: Float = imageScale.toFloat() / screenSize // 현재의 비율
                if (newScale > media.image?.imageMetadata!!.scale!!)
                    newScale = media.image?.imageMetadata!!.scale!!

                // 비율 셋팅
                if (newScale < 1f)
                    newScale = 1f
                // Written back onto the item's own metadata, so a later bind of the same item
                // starts from this capped value.
                media.image?.imageMetadata?.scale = newScale

                screenSize * (media.image?.imageMetadata!!.scale!!)
            }
            else -> screenSize.toFloat()
        }

        // Analysed images load through loadImageMeta and all others through loadImageSize, each
        // called with two thumb150() arguments.
        when(media.image!!.isAnalysis!!) {
            true -> {
                if (isImageSize(media.image?.size) && media.image?.size!![0] < size.toInt()) {
                    binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                } else {
                    binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                }
            }
            else -> binding.ivMain.loadImageSize(media.image, thumb150(), thumb150())
        }

        // 컨텐츠 종류
        binding.ivVideo.visibility = if (item.source == 6) View.VISIBLE else View.GONE
    }
}

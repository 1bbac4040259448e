/*
 * Binds a radar post with an image into a hot-content card. onBind stores the item, shows its
 * title or else its body text (translated when the flag asks), labels the source, sizes the card
 * from the screen width and loads the first media image at a clamped scale. The click handler set
 * in init reads data, so onBind must run before a tap, and a recycled holder reports its last
 * bound item.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemHotContentRadarImageBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isImageSize
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTags
import me.brilelia.blip.util.setTodayCommonSourceIconBackground
import me.brilelia.blip.util.thumb150

class HotContentRadarImageViewHolder(private val binding: ItemHotContentRadarImageBinding, val listener: HotContentClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var data: RadarsData

    fun onBind(item: RadarsData, holderContentTranslate: ContentTranslate) {
        data = item
        val soialData = setTodayCommonSourceIconBackground(
            item.source,
            binding.ivSocial,
            binding.vBackground,
            itemView.context
        )
        // Title takes priority over body text; when both are empty the description is set to an
        // empty string.
        val content = when {
            item.title.isNotEmpty() -> getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
            item.content.isNotEmpty() -> getTranslateText(holderContentTranslate.isTranslate, item.contentTranslate, item.content)
            else -> ""
        }
        // Source 53 shows tagged text, cut to two lines once laid out
        if (item.source == 53) {
            binding.tvDesc.setTags(content)
            // Line count is only known after layout, so trimming waits for the next layout pass,
            // and the listener removes itself so it runs once per bind.
            binding.tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    try {
                        if (binding.tvDesc.lineCount > 2) {
                            val lineEndIndex = binding.tvDesc.layout.getLineEnd(1)
                            // getLineEnd(1) is the end offset of the second line; dropping three
                            // characters leaves room for the ellipsis, e.g. an end of 40 keeps
                            // characters 0 to 36 plus "...". Any exception here is logged and the
                            // untrimmed text stays.
                            val str = binding.tvDesc.text.subSequence(0, lineEndIndex - 3).toString() + "..."
                            binding.tvDesc.setTags(str)
                        }
                    } catch (e: Exception) {
                        Dlog.e(e.message.toString())
                    }
                }
            })
        } else {
                binding.tvDesc.text = content
            }
        binding.ivSocial.isVisible = false
        binding.tvSource.text =
            itemView.context.getString(R.string.str_home_tab_radar) +" · " + soialData.name
        // Needs at least one media entry; an empty list throws here.
        val media = item.medias[0]
        val deviceWidth = getDeviceWidth(1f, itemView.context)
        // Half the screen width less 40dp, e.g. (1080 - 120) / 2 = 480 at density 3, so the height
        // box is 264.
        val width = ((deviceWidth - 40f.dp2px(itemView.context)) / 2).toInt()
        val imageWidth = media.image?.size?.get(0) ?: 0
        binding.clHeight.layoutParams =
            binding.clHeight.layoutParams.apply { height = (width * 0.55f).toInt() }
        if (media.image?.isAnalysis!!) {
            // Scale is the smaller of the image-to-card width ratio and the stored scale, raised
            // to at least 1: 960 / 480 = 2 with stored 1.5 gives 1.5, while 300 / 480 gives 0.625
            // and then 1.
            val get = (imageWidth.toFloat() / width).let {
                val scale = media.image?.imageMetadata?.scale!!
                if (it < scale) it else scale
            }.let {
                it.coerceAtLeast(1f)
            }
            // Written back into the item, so the load below and later binds of this item read the
            // clamped value.
            media.image?.imageMetadata?.scale =
                get
        }
        if (media.image?.isAnalysis!!){
            val isImageSize = media.image?.size.isImageSize()
            val scaledWidth = (width * media.image?.imageMetadata?.scale!!).toInt()
            if (isImageSize){
                if (media.image?.size!![0] < scaledWidth)
                    binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                else
                    binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
            }
            else binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
        }
        else binding.ivMain.loadImageSize(media.image, thumb150(), thumb150())
    }

    init {
        // Set once per holder; reports the contentId last stored by onBind, tagged "radar".
        binding.clMain.setOnBlockShortClick {
            listener.hotContentItemClick(data.contentId, "radar")
        }
    }
}

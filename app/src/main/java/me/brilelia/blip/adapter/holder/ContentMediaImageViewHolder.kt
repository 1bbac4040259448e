/*
 * Binds one image entry of a media list. It sizes the image view to the width from getDeviceWidth
 * less 30dp, keeps the image's aspect ratio, and then loads a thumbnail. The click handlers are
 * attached once in init and read the mutable data and imagePositionIdx fields. So onBind must run
 * before any click arrives, and each rebind points the same handlers at the new item.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemContentMediaImageBinding
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class ContentMediaImageViewHolder(
    private val binding: ItemContentMediaImageBinding,
    private val listener: ContentMediaClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is lateinit, so a click delivered before the first onBind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ContentMediaImage
    var imagePositionIdx = 0

    init {
        binding.vMain.setOnBlockShortClick {
            listener.mediaImageItemClick(imagePositionIdx, data.image)
        }
        binding.vMain.setOnLongClickListener {
            listener.mediaImageItemLongClick(data.image)
            // Returning true consumes the long press.
            true
        }
        binding.vZoom.setOnBlockShortClick {
            listener.mediaImageItemClick(imagePositionIdx, data.image)
        }
    }

    fun onBind(item: ContentMediaImage, imagePosition: Int) {
        data = item
        imagePositionIdx = imagePosition

        val context = itemView.context
        // The target width in pixels, truncated to Int, that the image height is scaled against.
        val defaultSize = (getDeviceWidth(1f, context) - dp2px(30f, context)).toInt()

        var sRatio = 0f
        val metadata = item.image.scheduleImageMetadata

        if (metadata != null) {
            val issueWidth = metadata.display.width
            val issueHeight = metadata.display.height
            sRatio = (metadata.display.width / metadata.display.height).toFloat()
        }

        // item.ratio is used when there is no metadata or the metadata gave a ratio of 0; if both
        // are missing, sRatio stays 0 and the size-based branch runs.
        if (sRatio == 0f) {
            item.ratio?.let {
                sRatio = it
            }
        }

        // Scale the image height to the available width, by ratio if known, else by the image size
        if (sRatio > 0) {
            val imageWidth = item.image.size?.get(0)?.toFloat() ?: 0f
            // When imageWidth is not 0 this reduces to defaultSize / sRatio; for example,
            // defaultSize 1050 and ratio 1.5 give a height of 700.
            binding.ivMain.layoutParams.height = (imageWidth / sRatio / (imageWidth / defaultSize)).toInt()
        } else {
            // This is height * defaultSize / width; for example, a 2000x1000 image with
            // defaultSize 1000 gives 500, and a missing size gives 0/0 = NaN, which toInt turns
            // into 0.
            binding.ivMain.layoutParams.height =
                ((item.image.size?.get(1) ?: 0) / (((item.image.size?.get(0) ?: 0) / defaultSize.toFloat()))).toInt()
        }

        binding.ivMain.loadImageMeta(data.image, 0, thumb150())
    }
}

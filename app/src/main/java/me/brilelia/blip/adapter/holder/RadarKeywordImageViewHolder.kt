/*
 * Binds one RadarsData item into an image card in a RecyclerView and forwards taps on the card,
 * mark area, more button and translate area to a RadarClickListener. Click handlers are attached
 * once in init and read the data field that each onBind replaces, so they act on the item bound
 * last. onBind fills the source line and text, sizes the image view from the first media's pixel
 * size, loads the image, sets the mark state with its delayed animation, and picks at most one tag
 * badge.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRadarKeywordImageBinding
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isImageSize
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarCommonSourceIcon
import me.brilelia.blip.util.thumb150

class RadarKeywordImageViewHolder(val binding: ItemRadarKeywordImageBinding, val listener: RadarClickListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by onBind; a tap before the first bind would throw, since every handler reads it.
     */
    lateinit var data: RadarsData
    /**
     * onBind removes the pending runnable first, so a recycled holder never plays an animation
     * queued for its previous item.
     */
    private val markHandler = Handler(Looper.getMainLooper())
    private val playMarkRunnable = Runnable { binding.lavMark.playAnimation() }
    init {
        binding.clMain.setOnBlockShortClick{
            listener.radarItemClick(data.contentId)
        }
        binding.vMark.setOnBlockClick {
            // Sends the inverse of the icon's selected state, which is the requested new pin
            // state.
            listener.radarItemMarkClick(data.contentId, !binding.ivMark.isSelected)
        }
        binding.ivMore.setOnBlockClick {
            listener.radarItemMoreClick(data.contentId, !binding.ivMark.isSelected, data.isTranslate)
        }
        binding.vTranslate.setOnClickListener {
            listener.radarTranslateItemClick(data.contentId)
        }
    }
    fun onBind(item: RadarsData, isSelf: Boolean = true) {
        data = item
        markHandler.removeCallbacks(playMarkRunnable)
        val radarSource = setRadarCommonSourceIcon(item.source, binding.ivSocial, itemView.context)
        binding.tvSocial.text = "${radarSource.name} · ${itemView.context.getString(R.string.str_common_save) } ${getNumberComma(item.pinCount.toLong())}"
        // A title is shown bold, otherwise content in regular weight; with neither, both the text
        // and the translate toggle are hidden.
        if (item.title.isNotEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.typeface = Typeface.DEFAULT_BOLD
            binding.tvDesc.text = getTranslateText(item.isTranslate, item.titleTranslate, item.title)
            binding.tvTranslate.visibility = View.VISIBLE
        } else if (item.content.isNotEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.typeface = Typeface.DEFAULT
            binding.tvDesc.text = getTranslateText(item.isTranslate, item.contentTranslate, item.content)
            binding.tvTranslate.visibility = View.VISIBLE
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvTranslate.visibility = View.GONE
        }
        binding.tvTranslate.text = if(item.isTranslate) {
            itemView.context.getString(R.string.str_translate_original)
        } else {
            itemView.context.getString(R.string.str_translate_translate)
        }

        // Requires at least one media entry; only the first is shown.
        val radarsMedia = item.medias[0]

        val margin = 21
        val deviceWidthDP = getDeviceWidth(1f, itemView.context)
        val imageViewWidthPx = deviceWidthDP - dp2px(margin * 2f, itemView.context)
        val columnSize = 2
        // Column width is the screen width less 21 on each side, halved and truncated; if
        // getDeviceWidth gives 1080 and dp2px gives 126, this is 477.
        val widthPx = (imageViewWidthPx / columnSize).toInt()
        val origWidth = radarsMedia.image?.size?.get(0) ?: 0
        val origHeight = radarsMedia.image?.size?.get(1) ?: 0
        // Height keeps the original aspect: a 954x1272 image at width 477 gives pxScale 2 and
        // heightPx 636; a zero dimension falls back to a square.
        var pxScale = origWidth.toFloat() / widthPx
        var heightPx = (origHeight.toFloat() / pxScale).toFloat()
        if(origWidth == 0 || origHeight == 0) heightPx = widthPx.toFloat()

        val layoutParams = binding.ivMain.layoutParams
        layoutParams.height = heightPx.toInt()

        // With origWidth 0 and a positive height this ratio is infinite, so it takes the tall
        // branch below.
        var wh = origHeight.toFloat()/origWidth.toFloat()
        // Requires image and isAnalysis to be non-null. The clamped scale is written back into the
        // model, so a later bind of the same item starts from it.
        if(radarsMedia.image?.isAnalysis!!) {
            val scale = radarsMedia.image?.imageMetadata?.scale!!
            // Cap the pixel scale at the metadata scale, but never below 1
            if(!(pxScale < scale)) pxScale = scale
            if(pxScale < 1f) pxScale = 1f
            radarsMedia.image?.imageMetadata?.scale = pxScale
        }

        // Ratios above 1.78 are capped, so width 477 gives height 849; other images get at least
        // 70 dp.
        if(wh > 1.78) {
            wh = (widthPx * 1.78).toInt().toFloat()
            layoutParams.height = wh.toInt()
        } else {
            val diagonalPx = dp2px(70f, itemView.context)
            if(diagonalPx > heightPx) {
                heightPx = diagonalPx
                layoutParams.height = heightPx.toInt()
            } else {
                layoutParams.height = heightPx.toInt()
            }
        }

        // Source 6 overrides every height above with 16:9 using integer division: 477 / 16 = 29,
        // times 9 is 261.
        if(item.source == 6) {
            layoutParams.height = (widthPx / 16) * 9
        }

        // -1 is MATCH_PARENT.
        layoutParams.width = -1
        binding.ivMain.layoutParams = layoutParams

        if(radarsMedia.image?.isAnalysis!!) {
            val isLoadSize = isImageSize(radarsMedia.image?.size)
            val scale = radarsMedia.image?.imageMetadata?.scale!!
            val scaleWidthPx = (widthPx * scale).toInt()
            if(isLoadSize) {
                val sizeWidth = radarsMedia.image?.size!![0]
                if(sizeWidth < scaleWidthPx) {
                    binding.ivMain.loadImageMeta(radarsMedia.image, thumb150(), thumb150())
                } else {
                    binding.ivMain.loadImageMeta(radarsMedia.image, thumb150(), thumb150())
                }
            } else {
                binding.ivMain.loadImageMeta(radarsMedia.image, thumb150(), thumb150())
            }
        } else {
            binding.ivMain.loadImageSize(radarsMedia.image, thumb150(), thumb150())
        }
        // The video icon is hidden only for media type "I".
        binding.ivVideo.visibility = if ("I" == radarsMedia.mediaType) View.GONE else View.VISIBLE

        binding.ivMark.visibility = if(isSelf) View.VISIBLE else View.GONE
        if(isSelf) {
            binding.ivMark.isSelected = data.myPinState == 1
            binding.ivMark.visibility = if(data.myPinState == 1) View.VISIBLE else View.INVISIBLE

            binding.lavMark.visibility = if(data.myPinState == 1) View.INVISIBLE else View.VISIBLE
            // isAnimPlay lives on the model, so the animation auto-plays at most once per item
            // object. The first unpinned bind resets it and plays it after 500 ms, later binds
            // only reset it, and a pinned item counts as played.
            if(data.myPinState == 1) {
                data.isAnimPlay = true
            } else {
                when(data.isAnimPlay) {
                    true -> {
                        binding.lavMark.cancelAnimation()
                        binding.lavMark.progress = 0f
                    }
                    else -> {
                        data.isAnimPlay = true
                        binding.lavMark.cancelAnimation()
                        binding.lavMark.progress = 0f
                        markHandler.postDelayed(playMarkRunnable, 500)
                    }
                }
            }
        }

        // At most one badge shows, in priority official, then hot, then new.
        var tag = false
        if (item.isOfficial == true) {
            binding.ivTag.loadResId(R.drawable.blip_common_tag_official)
            tag = true
        }
        if (!tag && item.isHot == true) {
            binding.ivTag.loadResId(R.drawable.blip_common_tag_hot)
            tag = true
        }
        if(!tag) {
            item.regDate?.let {
                val now = Date()
                // Whole minutes since registration; under 120 counts as new, and a future date
                // also qualifies because the difference is negative.
                val diff = (now.time - it.time) / (60 * 1000)
                if (diff < 2 * 60) {
                    binding.ivTag.loadResId(R.drawable.blip_common_tag_new)
                    tag = true
                }
            }
        }
        binding.ivTag.visibility = if(tag) View.VISIBLE else View.GONE
    }
}

/*
 * Binds one radar entry into a grid card: source icon and save count, a title or content line with
 * a translate label, the first media's thumbnail, a pin mark and a tag badge. Click listeners are
 * attached once in init and read the mutable data field, so each tap reports the item last passed
 * to onBind. Each bind first cancels any pending delayed mark animation, and a per-item isAnimPlay
 * flag decides whether the mark animation replays.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRadarImageBinding
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.isImageSize
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setRadarCommonSourceIcon
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.onThrottleFirstClick

/**
 * 레이더 이미지 아이템 홀더
 */
class RadarImageViewHolder(
    val binding: ItemRadarImageBinding,
    val listener: RadarClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: RadarsData

    /**
     * Main-looper handler that delays the mark animation; its runnable is removed on every bind so
     * a play scheduled for a previous item does not start on this recycled view.
     */
    private val markHandler = Handler(Looper.getMainLooper())
    private val playMarkRunnable = Runnable { binding.lavMark.playAnimation() }

    init {
        binding.clMain.setOnBlockShortClick {
            listener.radarItemClick(data.contentId)
        }
        binding.vMark.onThrottleFirstClick {
            // Passes the opposite of the current selected state, which is the pin state the tap is
            // asking for.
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
        //# Source Icon
        val sourceData = setRadarCommonSourceIcon(item.source, binding.ivSocial, itemView.context)

        //# Source.title + · + 저장 + count -> ex) YouTube · 저장 1,332
        binding.tvSocial.text = "${sourceData.name} · ${itemView.context.getString(R.string.str_common_save)} ${item.pinCount.toLong().getNumberComma()}"

        // Title wins over content: a non-empty title is shown bold, otherwise non-empty content in
        // the default face; with neither, both the description and the translate label are hidden.
        when {
            item.title.isNotEmpty() -> {
                binding.tvDesc.isVisible = true
                binding.tvDesc.typeface = Typeface.DEFAULT_BOLD
                binding.tvDesc.text = item.isTranslate.getTranslateText(item.titleTranslate, item.title)
                binding.tvTranslate.isVisible = true
            }
            item.content.isNotEmpty() -> {
                binding.tvDesc.isVisible = true
                binding.tvDesc.typeface = Typeface.DEFAULT
                binding.tvDesc.text = item.isTranslate.getTranslateText(item.contentTranslate, item.content)
                binding.tvTranslate.isVisible = true
            }
            else -> {
                binding.tvDesc.isVisible = false
                binding.tvTranslate.isVisible = false
            }
        }
        binding.tvTranslate.text = if (item.isTranslate) {
            itemView.context.getString(R.string.str_translate_original)
        } else {
            itemView.context.getString(R.string.str_translate_translate)
        }
        // Only the first media is shown; the list must hold at least one entry or indexing throws.
        item.medias[0].let { media ->
            // 2열 그리드 기준 아이템 너비
            val width = ((1F.getDeviceWidth(itemView.context) - 40F.dp2px(itemView.context)) / 2).toInt()
            val imageWidth = media.image?.size?.get(0) ?: 0

            // Writes the clamped value back into the model: scale becomes max(1, min(imageWidth /
            // width, scale)). With width 480, a 1920 px image (ratio 4) and scale 2 keeps 2; a 240
            // px image with scale 0.5 becomes 1. Rebinding the same item gives the same value.
            if (media.image?.isAnalysis!!) {
                // scale 은 (이미지 너비 / 아이템 너비) 이하, 최소 1
                var ratio = imageWidth.toFloat() / width
                val scale = media.image?.imageMetadata?.scale!!
                if ((ratio < scale).not()) {
                    ratio = scale
                }
                media.image?.imageMetadata?.scale = if ((ratio < 1F).not()) ratio else 1F
            }

            if (media.image?.isAnalysis!!) {
                val orgWidth = (width * media.image?.imageMetadata?.scale!!).toInt()
                if (media.image?.size.isImageSize()) {
                    if (media.image?.size!![0] < orgWidth) {
                        binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                    } else {
                        binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                    }
                } else {
                    binding.ivMain.loadImageMeta(media.image, thumb150(), thumb150())
                }
            } else {
                binding.ivMain.loadImageSize(media.image, thumb150(), thumb150())
            }

            binding.ivVideo.isVisible = (media.mediaType == "I").not()
            binding.ivMark.isVisible = isSelf
            if (isSelf) {
                binding.ivMark.isSelected = (data.myPinState == 1)

                // When isSelf is true, exactly one of the static mark and the animation view is
                // visible: the static mark when pinned (myPinState 1), the animation otherwise.
                binding.ivMark.isInvisible = (data.myPinState != 1)
                binding.lavMark.isInvisible = (data.myPinState == 1)
                // A pinned item is flagged as already animated, so a later unpinned bind only
                // rewinds the animation to frame 0 instead of replaying it.
                if (data.myPinState == 1) {
                    data.isAnimPlay = true
                } else {
                    // First unpinned bind of an item: set the flag, rewind the animation and play
                    // it 500 ms later through the handler.
                    if (data.isAnimPlay != true) {
                        data.isAnimPlay = true
                        with(binding.lavMark) {
                            cancelAnimation()
                            setProgress(0F)
                            markHandler.postDelayed(playMarkRunnable, 500)
                        }
                    } else {
                        with(binding.lavMark) {
                            cancelAnimation()
                            setProgress(0F)
                        }
                    }
                }
            }

            //# 오피셜 -> Hot -> New
            var isShowTag = when {
                item.isOfficial == true -> {
                    binding.ivTag.loadResId(R.drawable.blip_common_tag_official)
                    true
                }
                item.isHot == true -> {
                    binding.ivTag.loadResId(R.drawable.blip_common_tag_hot)
                    true
                }
                // New badge only when registered under 120 minutes ago: a regDate 90 minutes old
                // gives 5,400,000 ms, then 5,400 s, then 90 min, which is below 120. A regDate in
                // the future gives a negative difference and also counts as new.
                item.regDate != null -> {
                    val diff = Date().time - item.regDate!!.time
                    val seconds = diff / 1000
                    val minutes = seconds / 60
                    if (minutes < 60 * 2) {
                        binding.ivTag.loadResId(R.drawable.blip_common_tag_new)
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
            binding.ivTag.isVisible = isShowTag
        }
    }
}

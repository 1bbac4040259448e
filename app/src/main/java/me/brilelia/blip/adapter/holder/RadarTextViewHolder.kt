/*
 * Renders a text radar item with its source icon and save count, a title or content line with a
 * translation toggle, a mark control with a delayed animation, and at most one tag. onBind stores
 * the item in data, which every click listener reads when the click happens, so a bind must come
 * before any click. A main-looper handler schedules the mark animation, and each bind first
 * removes any pending run.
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
import me.brilelia.blip.databinding.ItemRadarTextBinding
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.onThrottleFirstClick
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarCommonSourceIconBackground

class RadarTextViewHolder(
    private val binding: ItemRadarTextBinding,
    val listener: RadarClickListener
) : RecyclerView.ViewHolder(binding.root) {
    lateinit var data: RadarsData

    private val markHandler = Handler(Looper.getMainLooper())
    private val playMarkRunnable = Runnable { binding.lavMark.playAnimation() }

    init {
        binding.clMain.setOnBlockShortClick {
            listener.radarItemClick(data.contentId)
        }
        binding.vMark.onThrottleFirstClick {
            // The requested mark state is the opposite of the currently selected state.
            listener.radarItemMarkClick(data.contentId, !binding.ivMark.isSelected)
        }
        binding.ivMore.setOnBlockClick {
            // This also passes the inverted mark state, along with the current translation flag.
            listener.radarItemMoreClick(data.contentId, !binding.ivMark.isSelected, data.isTranslate)
        }
        binding.vTranslate.setOnClickListener {
            listener.radarTranslateItemClick(data.contentId)
        }
    }

    fun onBind(item: RadarsData, isSelf: Boolean = true) {
        data = item
        // Removing the pending run stops a recycled holder from playing the animation for the item
        // it showed before.
        markHandler.removeCallbacks(playMarkRunnable)

        val source = setRadarCommonSourceIconBackground(
            data.source, binding.ivSocial, binding.vBackground, itemView.context
        )
        binding.tvSocial.text = source.name + " · ${itemView.context.getString(R.string.str_common_save)} " + data.pinCount.toLong().getNumberComma()

        // A title wins over content and is drawn bold, while content is drawn in the regular face.
        // The translate toggle is hidden only when both are empty.
        if (data.title.isNotEmpty()) {
            binding.tvDesc.isVisible = true
            binding.tvDesc.typeface = Typeface.DEFAULT_BOLD
            binding.tvDesc.text = getTranslateText(data.isTranslate, data.titleTranslate, data.title)

            binding.tvTranslate.isVisible = true
        } else if (data.content.isNotEmpty()) {
            binding.tvDesc.isVisible = true
            binding.tvDesc.typeface = Typeface.DEFAULT
            binding.tvDesc.text = getTranslateText(data.isTranslate, data.contentTranslate, data.content)

            binding.tvTranslate.isVisible = true
        } else {
            binding.tvDesc.isVisible = false
            binding.tvTranslate.isVisible = false
        }

        // The toggle label follows the flag: translated items get the original-text string, others
        // get the translate string.
        if (data.isTranslate) {
            binding.tvTranslate.text = itemView.context.getString(R.string.str_translate_original)
        } else {
            binding.tvTranslate.text = itemView.context.getString(R.string.str_translate_translate)
        }

        // When isSelf is true, exactly one of the two views shows: the static mark for pinned
        // items (myPinState 1) or the animated view for the rest.
        binding.ivMark.isVisible = isSelf
        if (isSelf) {
            binding.ivMark.isSelected = data.myPinState == 1

            binding.ivMark.isInvisible = data.myPinState != 1
            binding.lavMark.isInvisible = data.myPinState == 1

            // isAnimPlay lives on the item itself, so it survives rebinds of the same item, and a
            // pinned item counts as already played.
            if (data.myPinState == 1) {
                data.isAnimPlay = true
            } else {
                // On the first bind of an unpinned item (null or false) the animation resets to
                // frame 0 and plays after 500 ms. Later binds only reset it to frame 0 without
                // replaying.
                if (data.isAnimPlay == null || !data.isAnimPlay!!) {
                    data.isAnimPlay = true
                    binding.lavMark.cancelAnimation()
                    binding.lavMark.progress = 0f
                    markHandler.postDelayed(playMarkRunnable, 500)
                } else {
                    binding.lavMark.cancelAnimation()
                    binding.lavMark.progress = 0f
                }
            }
        }

        // Tag precedence is official, then hot, then new, and only the first match is loaded.
        var isTagVisible = false
        if (data.isOfficial == true) {
            binding.ivTag.loadResId(R.drawable.blip_common_tag_official)
            isTagVisible = true
        }
        if (!isTagVisible) {
            if (data.isHot == true) {
                binding.ivTag.loadResId(R.drawable.blip_common_tag_hot)
                isTagVisible = true
            }
        }
        if (!isTagVisible) {
            // Integer division floors the age in minutes. For example, 7,194,000 ms / 60000 = 119,
            // which still counts as new, while 120 minutes does not.
            if (data.regDate != null) {
                // Registered less than 120 minutes ago counts as new
                if ((Date().time - data.regDate!!.time) / 60000 < 120) {
                    binding.ivTag.loadResId(R.drawable.blip_common_tag_new)
                    isTagVisible = true
                }
            }
        }
        // With no match the tag is hidden, so a recycled holder never keeps an earlier tag.
        binding.ivTag.isVisible = isTagVisible
    }
}

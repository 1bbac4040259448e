/*
 * Binds a text-only radar post into a hot-content card. onBind stores the item, shows its title or
 * else its body text (translated when the flag asks), labels the source and fixes the card height
 * from the screen width. The click handler set in init reads data, so a tap reports whichever item
 * was bound last.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemHotContentRadarTextBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTags
import me.brilelia.blip.util.setTodayCommonSourceIconBackground

class HotContentRadarTextViewHolder(private val binding: ItemHotContentRadarTextBinding, val listener: HotContentClickListener) :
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
        val content = when {
            item.title.isNotEmpty() -> getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
            item.content.isNotEmpty() -> getTranslateText(holderContentTranslate.isTranslate, item.contentTranslate, item.content)
            else -> ""
        }
        // Source 53 shows tagged text, cut to two lines once laid out
        if (item.source == 53) {
            binding.tvDesc.setTags(content)
            // Trimming needs the laid-out line count, so it runs on the next layout pass and the
            // listener removes itself to fire once per bind.
            binding.tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    try {
                        if (binding.tvDesc.lineCount > 2) {
                            val lineEndIndex = binding.tvDesc.layout.getLineEnd(1)
                            // Keeps the first two lines minus three characters and appends "...",
                            // e.g. a second-line end of 40 keeps characters 0 to 36. Any exception
                            // is logged and the full text stays.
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
        // Only the name from the returned source data is shown, in the label; the icon view is
        // hidden.
        binding.ivSocial.isVisible = false
        binding.tvSource.text =
            itemView.context.getString(R.string.str_home_tab_radar) +" · " + soialData.name
        val deviceWidth = getDeviceWidth(1f, itemView.context)
        // Same sizing as the image card: half the screen width less 40dp, height 0.55 of that,
        // e.g. 480 gives 264.
        val width = ((deviceWidth - 40f.dp2px(itemView.context)) / 2).toInt()
        binding.clHeight.layoutParams =
            binding.clHeight.layoutParams.apply { height = (width * 0.55f).toInt() }
    }

    init {
        // Set once per holder; reports the contentId last stored by onBind, tagged "radar".
        binding.clMain.setOnBlockShortClick {
            listener.hotContentItemClick(data.contentId, "radar")
        }
    }
}

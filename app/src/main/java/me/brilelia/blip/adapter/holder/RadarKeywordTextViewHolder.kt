/*
 * Binds one RadarsData item into a text-only card in a RecyclerView and forwards taps on the card,
 * mark area, more button and translate area to a RadarClickListener. Handlers are attached once in
 * init and read the data field that each onBind replaces, so they act on the item bound last.
 * onBind sets the source line and text, the mark state with its delayed animation, and at most one
 * tag badge.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRadarKeywordTextBinding
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRadarCommonSourceIconBackground

class RadarKeywordTextViewHolder(private val binding: ItemRadarKeywordTextBinding, val listener: RadarClickListener) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Must be set by onBind before any tap, since every click handler reads it.
     */
    lateinit var data: RadarsData
    /**
     * onBind removes the pending runnable before rebinding, so a recycled holder never plays the
     * animation queued for its previous item.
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
        // vBackground is passed along with the icon view, and the returned source's name heads the
        // social line.
        val radarSource = setRadarCommonSourceIconBackground(item.source, binding.ivSocial, binding.vBackground, itemView.context)
        binding.tvSocial.text = "${radarSource.name} · ${itemView.context.getString(R.string.str_common_save) } ${getNumberComma(item.pinCount.toLong())}"
        // A title is shown bold, otherwise content in regular weight; with neither, the text and
        // the translate toggle are both hidden.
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
        binding.ivMark.visibility = if(isSelf) View.VISIBLE else View.GONE
        if(isSelf) {
            binding.ivMark.isSelected = data.myPinState == 1
            binding.ivMark.visibility = if(data.myPinState == 1) View.VISIBLE else View.INVISIBLE

            binding.lavMark.visibility = if(data.myPinState == 1) View.INVISIBLE else View.VISIBLE
            // isAnimPlay is stored on the model, so the animation auto-plays at most once per item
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
                // Whole minutes since registration; under 120 counts as new, including a future
                // date whose difference is negative, while a null date gives no new badge.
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

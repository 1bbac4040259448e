/*
 * Fills one topic-talk card in the hot-content list from a TopicTalk and the shared translation
 * flag. onBind stores the item, writes the title and a "type · author" source line, resizes the
 * clHeight block from the screen width, and picks the type icon. The click handler is set once in
 * init and reads the stored item, so it reports whichever topic was bound last.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemHotContentTopicTalkBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick

class HotContentTopicTalkViewHolder(private val binding: ItemHotContentTopicTalkBinding, val listener: HotContentClickListener) : RecyclerView.ViewHolder(binding.root) {

  lateinit var data: TopicTalk

  //===============================================================================================
  // main
  //===============================================================================================
  init {
    binding.clMain.setOnBlockShortClick {
      // Reports the bound topic's id tagged "topic", and relies on onBind having set data before
      // any tap.
      listener.hotContentItemClick(data.topicId, "topic")
    }
  }

  fun onBind(item: TopicTalk, holderContentTranslate: ContentTranslate) {
    data = item
    val talkType = getTalkType(item.subtype)
    // Passes the translation flag and both titles to getTranslateText, which picks the text shown.
    binding.tvDesc.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
    // With no author the nickname is empty, so the line ends in "type · ".
    binding.tvSource.text = "${talkType.name} · ${item.author?.nicknameLtr ?: ""}"
    // half of the device width minus side padding, scaled to the card's aspect ratio
    val width = getDeviceWidth(1f, itemView.context).let { hotContentWidth ->
      (((hotContentWidth - dp2px(40f, itemView.context)) / 2).toInt() * 0.55f)
    }
    binding.clHeight.let { clHeight ->
      clHeight.layoutParams = clHeight.layoutParams.also {
        it.height = width.toInt()
      }
    }
    binding.vBackground.setBackgroundColorId(R.color.colorTalkBg)
    // An empty icon URL falls back to the bundled default drawable.
    if (talkType.icon.isNotEmpty()) {
      binding.ivType.loadUrl(talkType.icon)
    } else {
      binding.ivType.loadResId(R.drawable.blip_topic_top_talk_default_v_1)
    }
  }

}

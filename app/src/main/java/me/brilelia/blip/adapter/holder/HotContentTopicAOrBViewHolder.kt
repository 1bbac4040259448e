/*
 * Binds an A/B topic into a hot-content card: the title (translated when the flag asks), an "A/B"
 * label with the author's nickname, and a height from the screen width. The click handler set in
 * init reads data, so onBind must run before a tap.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemHotContentTopicAorbBinding
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setOnBlockShortClick

class HotContentTopicAOrBViewHolder(private val binding: ItemHotContentTopicAorbBinding, val listener: HotContentClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var data: TopicAOrB

    fun onBind(item: TopicAOrB, holderContentTranslate: ContentTranslate) {
        data = item
        binding.tvDesc.text = getTranslateText(holderContentTranslate.isTranslate, item.titleTranslate, item.title)
        // A missing author leaves the label as "A/B · " with nothing after it.
        binding.tvSource.text = "A/B · ${item.author?.nicknameLtr ?: ""}"
        val deviceWidth = getDeviceWidth(1f, itemView.context)
        // Half the screen width less 40dp, height 0.55 of that, e.g. 480 gives 264.
        val width = ((deviceWidth - 40f.dp2px(itemView.context)) / 2).toInt()
        binding.clHeight.layoutParams =
            binding.clHeight.layoutParams.apply { height = (width * 0.55f).toInt() }
    }

    init {
        // Reports the topicId last bound, tagged "topic".
        binding.clMain.setOnBlockShortClick {
            listener.hotContentItemClick(data.topicId, "topic")
        }
    }
}

/*
 * Binds one search result row (thumbnail, HTML-decoded title, channel name and converted publish
 * date) and sends clicks on the row or its more view to the listener along with the row position.
 * The click handlers are set once in init, so they report whatever position onBind stored most
 * recently.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMediaLinkBinding
import me.brilelia.blip.listener.MediaLinkClickListener
import me.brilelia.blip.model.YoutubeSearchItem
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.loadUrl
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

class MediaLinkViewHolder(
    private val binding: ItemMediaLinkBinding,
    val listener: MediaLinkClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clMain.setOnBlockShortClick {
            listener.linkItemClick(positionIdx)
        }

        binding.vMore.setOnBlockShortClick {
            listener.linkItemMoreClick(positionIdx)
        }
    }

    /**
     * This is 0 until onBind runs; the lambdas in init read it when a click happens, not when the
     * holder is built.
     */
    var positionIdx = 0

    fun onBind(item: YoutubeSearchItem, position: Int) {
        this.positionIdx = position

        binding.ivMain.loadUrl(
            item.snippet.thumbnails.high.url,
            thumb150(),
            thumb150()
        )

        binding.tvTitle.text = HtmlCompat.fromHtml(item.snippet.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvName.text = item.snippet.channelTitle
        binding.tvDate.text =
            item.snippet.publishedAtDate.getContentDateConvert(itemView.context)
    }
}

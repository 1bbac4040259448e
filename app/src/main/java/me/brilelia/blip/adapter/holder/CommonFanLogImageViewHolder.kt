/*
 * Binds one fan log entry to a list row: the artist name, a cover image chosen from the entry's
 * images, the description in translated or original form, and the author's name with an official
 * badge. The click handler is attached once in init and reads data at click time, so it reports
 * the id of the item bound last and needs onBind to have run before any click.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import me.brilelia.blip.databinding.ItemCommonFanlogImageBinding
import me.brilelia.blip.listener.CommonContentClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class CommonFanLogImageViewHolder(
    val binding: ItemCommonFanlogImageBinding,
    val listener: CommonContentClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: FanLogData
    var positionIdx = 0

    init {
        binding.clMain.setOnBlockShortClick {
            listener.commonContentItemClick(data.id)
        }
    }

    fun onBind(item: FanLogData, position: Int, holderContentTranslate: ContentTranslate) {
        this.positionIdx = position
        data = item

        //artist
        binding.tvArtist.text = data.artistName

        //image for cover
        binding.ivMain.setImageDrawable(null)
        // The image was cleared just above, so a reused row does not keep the previous entry's
        // picture when this entry has no images.
        data.images?.let { images ->
            if (images.size > 0) {
                val metadata = GsonBuilder().create()
                    .fromJson(data.metadata, FanLogMetadata::class.java)

                // The metadata's coverImageIndex is used only when it is above 0 and inside the
                // list; with 3 images, index 2 is used, while index 5 or 0 falls back to the first
                // image.
                val imageIdx =
                    if (metadata.coverImageIndex > 0 && (data.images?.size ?: 0) > metadata.coverImageIndex) {
                        metadata.coverImageIndex
                    }
                    else {
                        0
                    }

                binding.ivMain.loadImageSizeWidthList(
                    image = images[imageIdx],
                    placeholder = thumb150(),
                    emptyResource = thumb150(),
                    width = 320
                )
            }
        }

        //desc
        val descText = holderContentTranslate.isTranslate.getTranslateText(
            data.contentsTranslate,
            data.contents
        )
        binding.tvDesc.setTextEmptyCheck(descText, "", isVisible = false)

        //official, author name
        val authorName = data.author?.nicknameLtr ?: ""
        // The badge shows only when isOfficial is exactly true, so a missing author hides it.
        val isVisibleOfficial = data.author?.isOfficial == true
        binding.ivOfficial.visibility = if (isVisibleOfficial) View.VISIBLE else View.GONE
        binding.tvName.setTextEmptyCheck(authorName, "", isVisible = true)
    }
}

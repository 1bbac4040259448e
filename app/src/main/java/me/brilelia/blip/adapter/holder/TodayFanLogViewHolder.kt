/*
 * Binds one fan log card in the horizontal today list: the cover image, the author avatar, the
 * description, the author name and the hot badge. The click handler is attached once in init and
 * reads positionIdx. onBind overwrites that field on every reuse, so a click always reports the
 * most recently bound position. The cover slot comes from JSON metadata parsed with Gson.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder

import me.brilelia.blip.databinding.ItemTodayFanlogBinding
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageCircleWidth
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class TodayFanLogViewHolder(
    private val binding: ItemTodayFanlogBinding,
    val listener: TodayMainFanLogClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Written by onBind and read by the click handler set up in init.
     */
    var positionIdx: Int = 0

    init {
        binding.clMain.setOnClickListener {
            listener.mainFanLogItemClick(positionIdx)
        }
    }

    fun onBind(item: FanLogData, position:Int, holderContentTranslate: ContentTranslate, isVisibleHot:Boolean) {
        this.positionIdx = position

        val images = item.images
        // A null or empty image list skips the cover image load and clears the cover view.
        if (images != null && images.size > 0) {
            // The metadata is parsed again on every bind. A coverImageIndex of 0 or below selects
            // the first image.
            val fanLogMeta = GsonBuilder().create().fromJson(item.metadata, FanLogMetadata::class.java)
            // Fall back to the first image when the cover index is out of range
            val coverImagePosition = if (fanLogMeta.coverImageIndex > 0) {
                // With 3 images, index 2 is used as is, but index 3 fails this check and falls
                // back to 0.
                if (item.images?.size ?: 0 > fanLogMeta.coverImageIndex) {
                    fanLogMeta.coverImageIndex
                }
                else {
                    0
                }
            } else {
                0
            }

            binding.ivMain.loadImageSize(images[coverImagePosition], thumb150(), thumb150())
        } else {
            binding.ivMain.setImageDrawable(null)
        }

        binding.ivProfile.loadImageCircleWidth(item.author?.image, thumb150(), thumb150(), dp2px(148f, itemView.context).toInt())

        // The shared translate flag picks translated or original text. Newlines are replaced by
        // spaces before the text is set.
        binding.tvDesc.setTextEmptyCheck(getTranslateText(holderContentTranslate.isTranslate, item.contentsTranslate, item.contents).replace("\n", " "), "", false)
        binding.ivProfile.loadImageCircle(item.author?.image, noneFace(), noneFace())
        binding.tvName.text = item.author?.nicknameLtr
        // The badge appears only when the item is hot and the caller also passes isVisibleHot as
        // true.
        binding.clHot.visibility = if (item.isHot && isVisibleHot) View.VISIBLE else View.GONE
    }
}

/*
 * Binds a fan log content tile to one cover image sized for a three-column grid, and reports taps
 * with the bound item's id.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder

import me.brilelia.blip.databinding.ItemFanlogContentImageBinding
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.loadImageSize
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150

/**
 *  Fan Log 콘텐츠 이미지 Holder
 */
class FanLogContentImageViewHolder(
    private val binding: ItemFanlogContentImageBinding,
    val listener: FanLogContentClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is set by onBind, and the click handler registered in init reads it, so a click before
     * the first bind would reach an uninitialized lateinit property.
     */
    lateinit var data: FanLogData

    init {
        binding.clMain.setOnBlockShortClick {

            // 아이템 클릭 이벤트 (데이터 ID 넘겨줌)
            listener.fanLogContentItemClick(data.id)
        }
    }

    fun onBind(item: FanLogData) {
        data = item

        // 아이템 기준 최대 가로 길이
        val imageMaxWidthSize = (getDeviceWidth(1f, itemView.context) - dp2px(22f, itemView.context)).toInt() / 3 - dp2px(8f, itemView.context).toInt()

        // 콘텐츠 이미지
        val images = item.images
        if (!images.isNullOrEmpty()) {
            val metaData = GsonBuilder().create().fromJson(item.metadata, FanLogMetadata::class.java)

            // 현재 대표 이미지
            val coverImgIdx = if (metaData.coverImageIndex > 0 && item.images?.size ?: 0 > metaData.coverImageIndex) metaData.coverImageIndex else 0
            val img = images[coverImgIdx]

            // isSize 값에 따라 이미지 로드 방식 선택 (값이 없으면 가로 기준)
            if (img.isSize == true) {
                binding.ivMain.loadImageSizeWidth(img, thumb150(), thumb150(), imageMaxWidthSize)
            } else if (img.isSize == false) {
                binding.ivMain.loadImageSize(img, thumb150(), thumb150())
            } else {
                binding.ivMain.loadImageSizeWidth(img, thumb150(), thumb150(), imageMaxWidthSize)
            }
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous item's
            // image.
            binding.ivMain.setImageDrawable(null)
        }
    }
}

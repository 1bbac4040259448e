/*
 * Binds one goods card with its image, artist name, goods name and a price block. The discount
 * parts of the price block depend on discountRate. A rate of exactly 0 hides the rate and the
 * original price and clears the strikethrough. Any other rate shows both and strikes through the
 * original price. Clicks report positionIdx, which is refreshed on every bind.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

import me.brilelia.blip.databinding.ItemTodayGoodsBinding
import me.brilelia.blip.listener.TodayMainGoodsClickListener
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.thumb150

class TodayGoodsViewHolder(
    private val binding: ItemTodayGoodsBinding,
    val listener: TodayMainGoodsClickListener) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0

    init {
        binding.clMain.setOnClickListener {
            listener.mainGoodsItemClick(positionIdx)
        }
    }

    fun onBind(item: GoodsData, position:Int) {
        positionIdx = position

        binding.ivMain.loadImageSizeWidthList(item.image, thumb150(), thumb150(), dp2px(148f, itemView.context).toInt())

        binding.tvArtist.text = item.artistName
        binding.tvGoods.text = item.goodsName
        // The check uses exact equality with 0f, so even a tiny nonzero rate shows the discount
        // views.
        binding.tvRate.visibility = if (item.price.discountRate == 0f) View.GONE else View.VISIBLE
        binding.tvOriPrice.visibility = if (item.price.discountRate == 0f) View.GONE else View.VISIBLE
        // The pattern groups thousands and keeps up to three decimals, dropping trailing zeros. In
        // a locale with comma grouping, 12500.5 prints as 12,500.5 and 10.0 prints as 10.
        val decimalFormat = DecimalFormat("###,###.###")
        binding.tvRate.text = "${decimalFormat.format(item.price.discountRate)}%"
        binding.tvDiscountRate.text = "${item.price.currency} ${decimalFormat.format(item.price.discountPrice)}"
        binding.tvOriPrice.text = "${item.price.currency} ${decimalFormat.format(item.price.orgPrice)}"
        // Strike through the original price only when a discount applies
        binding.tvOriPrice.paintFlags = if (item.price.discountRate == 0f) {
            // The flag must be cleared explicitly, because a recycled view may still carry the
            // strikethrough from a discounted item.
            binding.tvOriPrice.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
        } else {
            binding.tvOriPrice.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }
}

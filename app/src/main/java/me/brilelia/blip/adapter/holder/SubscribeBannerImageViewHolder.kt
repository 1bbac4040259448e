/*
 * Fills a banner row with its image resource, title and description. The border is hidden only
 * when where is exactly "subscribe" and is shown for any other value.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemSubscribeBannerImageBinding
import me.brilelia.blip.model.SubscribeBanner

class SubscribeBannerImageViewHolder(private val binding: ItemSubscribeBannerImageBinding): RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: SubscribeBanner, where: String) {
        binding.ivMain.setImageResource(item.resId)
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.description
        binding.vBorder.visibility = if(where == "subscribe") View.GONE else View.VISIBLE
    }
}

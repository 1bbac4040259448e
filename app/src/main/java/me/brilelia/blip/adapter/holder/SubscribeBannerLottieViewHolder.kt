/*
 * Fills a banner row from resId, title and description, like the image banner, but with the Lottie
 * item binding. The border is hidden only when where is exactly "subscribe".
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemSubscribeBannerLottieBinding
import me.brilelia.blip.model.SubscribeBanner

class SubscribeBannerLottieViewHolder(private val binding: ItemSubscribeBannerLottieBinding): RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: SubscribeBanner, where: String) {
        binding.ivMain.setImageResource(item.resId)
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.description
        binding.vBorder.visibility = if(where == "subscribe") View.GONE else View.VISIBLE
    }
}

/*
 * Supplies a RecyclerView with banner rows, each drawn by either an ad holder or a content banner
 * holder depending on the Banner's type. The caller must set list and listener before the adapter
 * is attached, because both are lateinit and onCreateViewHolder passes listener to every content
 * holder. parentPosition is passed unchanged to each content holder on bind, along with the item's
 * own position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.BannerViewHolder
import me.brilelia.blip.adapter.holder.ContentTopAdBannerViewHolder
import me.brilelia.blip.databinding.ItemContentBannerBinding
import me.brilelia.blip.databinding.ItemContentTopAdBannerBinding
import me.brilelia.blip.listener.RegitArtistBannerClickListener
import me.brilelia.blip.model.Banner

class RegitArtistBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Index of the enclosing row in an outer list. It defaults to 0 and is only forwarded to
   * BannerViewHolder.onBind.
   */
  var parentPosition: Int = 0
  lateinit var list: ArrayList<Banner>
  lateinit var listener: RegitArtistBannerClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder: RecyclerView.ViewHolder

    if (viewType == TYPE_AD) {
      val binding = ItemContentTopAdBannerBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      holder = ContentTopAdBannerViewHolder(binding)
    } else {
      val binding = ItemContentBannerBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      holder = BannerViewHolder(binding, listener)
    }
    return holder
  }

  // 컨텐츠 배너, 광고 배너 바인딩
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ContentTopAdBannerViewHolder) {
      // An ad item whose adView is null is skipped, so the recycled holder is not bound for that
      // position.
      list[position].adView?.let {
        holder.onBind(it)
      }
    } else if (holder is BannerViewHolder) {
      val data = list[position]
      holder.onBind(data, position, parentPosition)
    }
  }

  // 컨텐츠 배너, 광고 타입 지정 (배너 타입 3 은 광고)
  override fun getItemViewType(position: Int): Int {
    // Type 3 maps to TYPE_AD, and every other value, including unknown ones, falls back to
    // TYPE_BANNER.
    return if (list[position].type == 3) TYPE_AD
    else TYPE_BANNER
  }

  override fun getItemCount(): Int {
    return list.size
  }

  companion object {
    const val TYPE_BANNER = 1
    const val TYPE_AD = 2
  }
}

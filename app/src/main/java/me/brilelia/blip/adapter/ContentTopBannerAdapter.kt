/*
 * Feeds a RecyclerView with top banners from list: entries of type 3 become ad rows and all others
 * become clickable top banner rows. The view type comes from the entry, and binding dispatches on
 * the holder's class. Both list and listener must be assigned before the RecyclerView first
 * queries the adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ContentTopAdBannerViewHolder
import me.brilelia.blip.adapter.holder.ContentTopBannerViewHolder
import me.brilelia.blip.databinding.ItemContentTopAdBannerBinding
import me.brilelia.blip.databinding.ItemContentTopBannerBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.model.Banner

class ContentTopBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Handed to each top banner row on bind, together with its position.
   */
  var holderWhere: String = ""

  lateinit var list: ArrayList<Banner>

  lateinit var listener: ContentBannerClickListener

  companion object {
    const val TYPE_BANNER = 1
    const val TYPE_AD = 2
  }

  /**
   * Any view type other than TYPE_AD gets a top banner holder wired to listener.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == TYPE_AD) {
      val binding = ItemContentTopAdBannerBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      ContentTopAdBannerViewHolder(binding)
    } else {
      val binding = ItemContentTopBannerBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
      ContentTopBannerViewHolder(binding, listener)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Ad rows are bound only when adView is non-null.
    when (holder) {
      is ContentTopAdBannerViewHolder -> list[position].adView?.let { holder.onBind(it) }
      is ContentTopBannerViewHolder -> holder.onBind(list[position], holderWhere, position)
    }
  }

  override fun getItemViewType(position: Int): Int {
    // Banner type 3 is shown as an ad
    return if (list[position].type == 3) {
      TYPE_AD
    } else {
      TYPE_BANNER
    }
  }

  override fun getItemCount(): Int = list.size
}

/*
 * Feeds a RecyclerView with banners from list: entries whose type is 3 become ad rows and all
 * other entries become clickable banner rows. getItemViewType picks the view type from the entry,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder dispatches on the holder's
 * class. The list and bannerClickListener must be assigned before the RecyclerView first queries
 * the adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ContentBannerViewHolder
import me.brilelia.blip.adapter.holder.ContentTopAdBannerViewHolder
import me.brilelia.blip.databinding.ItemContentBannerBinding
import me.brilelia.blip.databinding.ItemContentTopAdBannerBinding
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.ContentBannerSwipeListener
import me.brilelia.blip.model.Banner

class ContentBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed unchanged, together with the banner and its position, to
     * ContentBannerViewHolder.onBind.
     */
    var holderWhere: String = ""

    lateinit var list: ArrayList<Banner>

    lateinit var bannerClickListener: ContentBannerClickListener

    lateinit var bannerSwipeListener: ContentBannerSwipeListener

    companion object {
        const val TYPE_BANNER = 1
        const val TYPE_AD = 2
    }

    /**
     * Any view type other than TYPE_AD, including unknown values, gets a banner holder built with
     * bannerClickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_AD) {
            val binding = ItemContentTopAdBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ContentTopAdBannerViewHolder(binding)
        } else {
            val binding = ItemContentBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ContentBannerViewHolder(binding, bannerClickListener)
        }
    }

    /**
     * An ad row is bound only when its entry has a non-null adView; otherwise its onBind is
     * skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is ContentTopAdBannerViewHolder -> list[position].adView?.let { holder.onBind(it) }
      is ContentBannerViewHolder -> holder.onBind(list[position], holderWhere, position)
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

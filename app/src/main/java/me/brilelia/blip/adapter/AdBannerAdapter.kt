/*
 * Shows Banner entries in a RecyclerView, one ad banner row per entry. Every position reports
 * TYPE_AD and every created holder is a ContentTopAdBannerViewHolder, so binding hands each
 * banner's adView to its holder; a banner whose adView is null leaves the row unbound.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ContentTopAdBannerViewHolder
import me.brilelia.blip.databinding.ItemContentTopAdBannerBinding
import me.brilelia.blip.model.Banner

class AdBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for getItemCount, or the lateinit read throws.
     */
    lateinit var list: ArrayList<Banner>

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemContentTopAdBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContentTopAdBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ContentTopAdBannerViewHolder -> {

                list[position].adView?.let {
                    holder.onBind(it)
                }
            }
            else -> {
            }
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_AD
    }

    companion object {
        const val TYPE_AD = 1
    }
}

/*
 * Shows a list of subscribe banners in a RecyclerView, picking an image layout or a Lottie layout
 * for each position. getItemViewType reads each banner's type, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder passes the banner and the shared where value to the
 * holder. The list must be assigned before the adapter is attached, because every callback reads
 * it.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.SubscribeBannerImageViewHolder
import me.brilelia.blip.adapter.holder.SubscribeBannerLottieViewHolder
import me.brilelia.blip.databinding.ItemSubscribeBannerImageBinding
import me.brilelia.blip.databinding.ItemSubscribeBannerLottieBinding
import me.brilelia.blip.model.SubscribeBanner

class SubscribeBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {

        const val TYPE_IMAGE = 1
        const val TYPE_LOTTIE = 2
    }

    /**
     * Must be set before the RecyclerView first queries the adapter, since reading a lateinit
     * property before assignment throws.
     */
    lateinit var list: ArrayList<SubscribeBanner>
    /**
     * Passed unchanged to every holder at bind time, so a new value only reaches rows bound after
     * the change.
     */
    var where: String = "subscribe"


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than TYPE_LOTTIE gets the image layout.
        if (viewType == TYPE_LOTTIE) {
            val binding = ItemSubscribeBannerLottieBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = SubscribeBannerLottieViewHolder(binding)
        } else {
            val binding =
                ItemSubscribeBannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = SubscribeBannerImageViewHolder(binding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SubscribeBannerLottieViewHolder) {
            val subscribeBanner = list[position]
            holder.onBind(subscribeBanner, where)
        } else if (holder is SubscribeBannerImageViewHolder) {
            val subscribeBanner = list[position]
            holder.onBind(subscribeBanner, where)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val type = list[position].type
        // Only the exact string "image" selects the image layout, and every other type value is
        // shown with the Lottie layout.
        return if (type == "image") {
            TYPE_IMAGE
        } else {
            TYPE_LOTTIE
        }
    }

    override fun getItemCount(): Int = list.size
}

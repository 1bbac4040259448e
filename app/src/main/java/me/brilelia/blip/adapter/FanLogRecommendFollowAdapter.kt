/*
 * Shows a list of Profile rows in a RecyclerView that has a single view type. Every row is bound
 * with the same content id and fan-log flag, which are set on the adapter rather than per item.
 * Callers must assign list and listener before the adapter is attached, because both are lateinit
 * and are read when holders are created, bound and counted.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.FanLogRecommendFollowViewHolder
import me.brilelia.blip.databinding.ItemFanlogRecommendFollowBinding
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.model.Profile

class FanLogRecommendFollowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_PROFILE = 1
    }

    /**
     * getItemCount reads this list, so accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: java.util.ArrayList<Profile>
    lateinit var listener: FanLogRecommendClickListener
    /**
     * These two values go unchanged to every row on each bind.
     */
    var holderContentId: Long = 0
    var holderIsFanLog = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemFanlogRecommendFollowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        // The listener is captured when the holder is created, so reassigning it later reaches
        // only holders created afterwards.
        return FanLogRecommendFollowViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanLogRecommendFollowViewHolder -> holder.onBind(
                item = list[position],
                contentId = holderContentId,
                isFanLog = holderIsFanLog
            )
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int =
        TYPE_PROFILE
}

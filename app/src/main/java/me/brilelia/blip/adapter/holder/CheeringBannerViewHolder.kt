/*
 * Shows a small cheering banner for one CheeringInfo, or hides the row when the item is null. Each
 * bind sets the writer, message and like views, then replaces the root and like click handlers so
 * they capture the current item. The like handler updates the views locally and passes the new
 * state to the listener.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemCheeringSmallBannerBinding
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseApplication

class CheeringBannerViewHolder (
    private val binding: ItemCheeringSmallBannerBinding,
    private val cheeringBannerListener: CheeringBannerListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CheeringInfo?) {
        if (item != null) {
            binding.root.visibility = View.VISIBLE

            // Falls back to a resource string when the profile or its nickname is null.
            binding.tvWriter.text = item.profile?.nickname ?: binding.root.context.getString(R.string.cheering_blip)
            // An empty message is replaced by a default title formatted with the app-wide current
            // artist name.
            binding.tvMessage.text =
                item.message.ifEmpty { binding.root.context.getString(R.string.challenge_support_default_title,
                        BaseApplication.instance.currentArtistName) }
            binding.tvCheeringLike.text = item.likeCount.toString()
            // Shown as liked only when myLikeState is exactly 1.
            binding.ivCheeringLike.isSelected = item.myLikeState == 1

            binding.root.setOnClickListener {
                cheeringBannerListener.moveWeb()
            }

            binding.cvLike.setOnBlockShortClick {
                binding.ivCheeringLike.isSelected = !binding.ivCheeringLike.isSelected

                // The count comes from the bound likeCount without the user's own like. With a
                // base of 5, selecting shows 6 and unselecting shows 5.
                val baseCount = if (item.myLikeState == 1) item.likeCount - 1 else item.likeCount
                binding.tvCheeringLike.text = if (binding.ivCheeringLike.isSelected) (baseCount+1).toString() else baseCount.toString()
                // Sends the new selection state, not a toggle request.
                cheeringBannerListener.clickLike(item.id, binding.ivCheeringLike.isSelected)
            }
        } else {
            binding.root.visibility = View.GONE
        }
    }
}

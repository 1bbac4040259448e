/*
 * Shows a list of highlight cards, where DiffUtil compares items by full equality and
 * onBindViewHolder tells each holder whether it sits first or last in the current list. The holder
 * uses those flags to set the card's outer margins. It picks which of three image views is visible
 * from the item type and image. Taps and long presses on the whole card go to the shared listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogHighlightBinding
import me.brilelia.blip.model.FanlogHighlight
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150

class FanlogHighlightAdapter(
    private val listener: FanlogHighlightEventListener
) : ListAdapter<FanlogHighlight, RecyclerView.ViewHolder>(diff) {

    companion object {
        /**
         * Both callbacks use ==, so an item whose fields change is treated as a different item
         * (removed and inserted) rather than updated in place.
         */
        val diff = object : DiffUtil.ItemCallback<FanlogHighlight>() {
            override fun areItemsTheSame(
                oldItem: FanlogHighlight,
                newItem: FanlogHighlight
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: FanlogHighlight,
                newItem: FanlogHighlight
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFanlogHighlightBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Only one view type exists, so every position gets a FanlogHighlightViewHolder sharing
        // the adapter's listener.
        return FanlogHighlightViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FanlogHighlightViewHolder -> {
                // Edge flags come from the current list: in a three-item list, position 0 gets
                // isFirst, position 2 gets isLast and position 1 gets neither.
                holder.bind(getItem(position), position == 0, currentList.lastIndex == position)
            }
        }
    }

    class FanlogHighlightViewHolder(
        private val binding: ItemFanlogHighlightBinding,
        private val listener: FanlogHighlightEventListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FanlogHighlight, isFirst: Boolean, isLast: Boolean) {
            // 받아오는 값에 따라 시작과 끝에 여백 추가
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // With these values the first card gets 20dp start and 6dp end, middle cards 0 start
            // and 6dp end, the last card 0 start and 20dp end, and a lone card 20dp on both sides.
            layoutParams.marginStart = if (isFirst) dp2px(20f, binding.root.context).toInt() else 0
            layoutParams.marginEnd =
                if (isLast) dp2px(20f, binding.root.context).toInt()
                else dp2px(6f, binding.root.context).toInt()
            // Assigning the params back requests a new layout so the changed margins take effect.
            binding.root.layoutParams = layoutParams

            when (item.type) {
                FanlogHighlight.TYPE_ADD -> {
                    binding.ivMain.visibility = View.GONE
                    binding.ivNonImage.visibility = View.GONE
                    binding.ivDefault.visibility = View.VISIBLE
                }
                FanlogHighlight.TYPE_DEFAULT -> {
                    binding.ivMain.visibility = View.GONE
                    binding.ivNonImage.visibility = View.GONE
                    binding.ivDefault.visibility = View.GONE
                }
                FanlogHighlight.TYPE_CONTENT -> {
                    // A content item without an image shows the ivNonImage placeholder and loads
                    // nothing.
                    if (item.image != null) {
                        binding.ivMain.visibility = View.VISIBLE
                        binding.ivNonImage.visibility = View.GONE
                        binding.ivDefault.visibility = View.GONE
                        binding.ivMain.loadImage(item.image, thumb150(), thumb150())
                    } else {
                        binding.ivMain.visibility = View.GONE
                        binding.ivDefault.visibility = View.GONE
                        binding.ivNonImage.visibility = View.VISIBLE
                    }
                }
            }

            if (item.type == FanlogHighlight.TYPE_ADD) {
                binding.ivMain.visibility = View.GONE
                binding.ivNonImage.visibility = View.GONE
                binding.ivDefault.visibility = View.VISIBLE
            }

            binding.tvTitle.text = item.title
            // Listeners are set again on every bind because holders are reused, so each lambda
            // captures the item now shown.
            binding.root.setOnClickListener {
                listener.fanlogHighlightClick(item)
            }
            binding.root.setOnLongClickListener {
                listener.fanlogHighlightLongClick(item)
                // Returning true marks the long press as consumed, so the plain click does not
                // also fire.
                true
            }
        }
    }
}

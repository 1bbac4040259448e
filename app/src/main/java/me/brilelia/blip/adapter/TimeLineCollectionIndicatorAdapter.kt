/*
 * Renders indicator dots through a ListAdapter, colouring the checked dot with one colour and the
 * others grey. Diffing matches items by id and treats them as changed only when isCheck flips, so
 * moving the check rebinds only the dots whose state changed. The two index fields are set by the
 * caller and read at bind time to shrink the edge dots when collectionLastIndex is above 5.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemTimelineCollectionIndicatorBinding
import me.brilelia.blip.model.TimeLineIndicator
import me.brilelia.blip.util.dp2px

class TimeLineCollectionIndicatorAdapter : ListAdapter<TimeLineIndicator, RecyclerView.ViewHolder>(
    diff
) {

    companion object {
       val diff = object : DiffUtil.ItemCallback<TimeLineIndicator>() {
            override fun areContentsTheSame(
                oldItem: TimeLineIndicator,
                newItem: TimeLineIndicator
            ): Boolean {
                // Only isCheck is compared, so changes to other fields of an indicator with the
                // same id do not trigger a rebind.
                return oldItem.isCheck == newItem.isCheck
            }

            override fun areItemsTheSame(
                oldItem: TimeLineIndicator,
                newItem: TimeLineIndicator
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Edge dots are shrunk only while this is greater than 5. Changing it does not rebind visible
     * dots by itself.
     */
    var collectionLastIndex: Int = 0
    /**
     * Index treated as the far edge; together with position 0 it marks the two positions that may
     * be drawn small.
     */
    var indicatorLastIndex: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimeLineCollectionIndicatorViewHolder) {
            holder.bind(
                item = getItem(position),
                position = position,
                collectionLastIndex = collectionLastIndex,
                indicatorLastIndex = indicatorLastIndex
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimeLineCollectionIndicatorViewHolder(
            binding = ItemTimelineCollectionIndicatorBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    class TimeLineCollectionIndicatorViewHolder(
        val binding: ItemTimelineCollectionIndicatorBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lazy, so each dp-to-pixel conversion runs once per holder from the binding's context;
         * 5dp is the normal size and the 3dp size below is for shrunk edge dots.
         */
        private val checkSize: Int by lazy { dp2px(5f, binding.root.context).toInt() }
        private val smailSize: Int by lazy { dp2px(3f, binding.root.context).toInt() }

        fun bind(
            item: TimeLineIndicator,
            position: Int,
            collectionLastIndex: Int,
            indicatorLastIndex: Int
        ) {
            with(binding)
            {
                cvMain.setCardBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (item.isCheck) R.color.newBlipRad else R.color.colorGray14
                    )
                )
                val layoutParams = cvMain.layoutParams
                // A dot is small only when it is unchecked, collectionLastIndex exceeds 5, and it
                // sits at position 0 or indicatorLastIndex. Example: with collectionLastIndex 8
                // and indicatorLastIndex 4, an unchecked dot at position 4 gets 3dp, while the
                // same dot gets 5dp if checked or if collectionLastIndex is 5.
                if (!item.isCheck && collectionLastIndex > 5 && (position == 0 || position == indicatorLastIndex)) {
                    layoutParams.width = smailSize
                    layoutParams.height = smailSize
                } else {
                    layoutParams.width = checkSize
                    layoutParams.height = checkSize
                }
                // Assigning the params back makes the view request a new layout so the size
                // applies; width and height are both set on every bind, so a recycled holder never
                // keeps a stale size.
                cvMain.layoutParams = layoutParams
            }
        }
    }

}

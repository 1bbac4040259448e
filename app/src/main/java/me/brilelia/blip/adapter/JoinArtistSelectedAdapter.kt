/*
 * Shows a horizontal row of artist entries as circular thumbnails, using either a normal or a
 * small item layout. The adapter's mutable type field decides which layout every holder inflates.
 * Binding passes each holder its position and the list's last index so it can widen the outer
 * margins of the first and last rows. Each holder shows selection state, loads the image, colours
 * the border and sends cancel taps to the shared listener.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemJoinArtistSelectBinding
import me.brilelia.blip.databinding.ItemJoinArtistSelectSmallBinding
import me.brilelia.blip.listener.JoinArtistSelectListener
import me.brilelia.blip.model.JoinSelectArtistData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.loadImageCircleWidth
import me.brilelia.blip.util.thumbCircle

/**
 * One adapter-wide layout choice is used instead of per-row view types, so onCreateViewHolder
 * never reads viewType.
 */
class JoinArtistSelectedAdapter(val listener: JoinArtistSelectListener) :
    ListAdapter<JoinSelectArtistData, RecyclerView.ViewHolder>(diff) {

    companion object {
        /**
         * Both callbacks return false, so DiffUtil treats every old and new item as different, and
         * each submitList rebinds every visible row.
         */
        val diff = object : DiffUtil.ItemCallback<JoinSelectArtistData>() {
            override fun areItemsTheSame(
                oldItem: JoinSelectArtistData,
                newItem: JoinSelectArtistData
            ): Boolean {
                return false
            }

            override fun areContentsTheSame(
                oldItem: JoinSelectArtistData,
                newItem: JoinSelectArtistData
            ): Boolean {
                return false
            }
        }
        /**
         * Any type value other than ITEM_TYPE_NOMAL picks the small layout, so this constant only
         * needs to differ from it.
         */
        val IMAGE_TYPE_SMALL = 100
        val ITEM_TYPE_NOMAL = 101
    }
    /**
     * Set this before the list is shown. Holders that already exist keep the layout they were
     * created with.
     */
    var type = ITEM_TYPE_NOMAL

    /**
     * Both branches inflate with the parent but do not attach, so the root gets the parent's
     * margin layout params that the holders later cast and edit.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (type == ITEM_TYPE_NOMAL) {
            val binding = ItemJoinArtistSelectBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
            SelectViewHolder(binding, listener)
        } else {
            val binding = ItemJoinArtistSelectSmallBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
            SelectSmallViewHolder(binding, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectViewHolder) {
            val item = getItem(position)
            // The last index, not the size, is passed: with 3 items it is 2, so the holder at
            // position 2 counts as the end.
            holder.bind(item, position, currentList.lastIndex)
        } else if (holder is SelectSmallViewHolder) {
            val item = getItem(position)
            holder.bind(item, position, currentList.lastIndex)
        }
    }

    class SelectViewHolder(
        val binding: ItemJoinArtistSelectBinding,
        val listener: JoinArtistSelectListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Recycled holders keep old params, so both margins are set on every bind. With 3 items,
         * position 0 gets 24dp start and 0dp end, position 1 gets 12dp start and 0dp end, and
         * position 2 gets 12dp start and 24dp end.
         */
        fun bind(item: JoinSelectArtistData, position: Int, totalSize: Int) = with(binding) {
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            if (position == 0) {
                params.marginStart = dp2px(24f, root.context).toInt()
            } else {
                params.marginStart = dp2px(12f, root.context).toInt()
            }
            // A single item is both first and last, so it gets 24dp on each side.
            if (position == totalSize) {
                params.marginEnd = dp2px(24f, root.context).toInt()
            } else {
                params.marginEnd = dp2px(0f, root.context).toInt()
            }

            // The params are assigned back so the view requests a layout with the changed margins.
            root.layoutParams = params

            // The unselected icon and the selected frame with its cancel button are mutually
            // exclusive, one pair driven by isSelect.
            ivUnselect.visibility = if (item.isSelect.not()) View.VISIBLE else View.GONE
            cvSelect.visibility = if (item.isSelect) View.VISIBLE else View.GONE
            ivCancel.visibility = if (item.isSelect) View.VISIBLE else View.GONE


            val unitArtist = item.data?.unitArtist
            // The 52dp value, converted to pixels, is passed as the width for loading the circular
            // image.
            val size = dp2px(52f, itemView.context)
            ivMain.loadImageCircleWidth(
                unitArtist?.image,
                thumbCircle(),
                thumbCircle(),
                size.toInt()
            )

            if (item.data?.isNew == true || item.data?.isDisable == true) {
                //do nothing
            }

            // Free artists get a different border colour. The else branch resets it because
            // recycled views keep the previous item's colour.
            if (item.data?.isFree == true) {
                cvSelect.setStrokeColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.followBonusSelect
                    )
                )
            } else {
                cvSelect.setStrokeColor(ContextCompat.getColor(root.context, R.color.colorGray33))
            }
            // The listener is replaced on each bind so a recycled view reports the id of the item
            // it now shows.
            ivCancel.setOnClickListener {
                listener.cancelArtist(item.id)
            }
        }

    }

    class SelectSmallViewHolder(
        val binding: ItemJoinArtistSelectSmallBinding,
        val listener: JoinArtistSelectListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These margins are read from the inflated layout before any bind changes them. Non-edge
         * rows are restored to these values instead of a fixed 12dp.
         */
        private val defaultMarginStart =
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        private val defaultMarginEnd =
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

        fun bind(item: JoinSelectArtistData, position: Int, totalSize: Int) = with(binding) {
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            if (position == 0) {
                params.marginStart = dp2px(24f, root.context).toInt()
            } else {
                params.marginStart = defaultMarginStart
            }
            // Same end rule as the normal holder: only the row whose position equals the last
            // index gets 24dp, and the others go back to the layout's own end margin.
            if (position == totalSize) {
                params.marginEnd = dp2px(24f, root.context).toInt()
            } else {
                params.marginEnd = defaultMarginEnd
            }

            root.layoutParams = params

            ivUnselect.visibility = if (item.isSelect.not()) View.VISIBLE else View.GONE
            cvSelect.visibility = if (item.isSelect) View.VISIBLE else View.GONE
            ivCancel.visibility = if (item.isSelect) View.VISIBLE else View.GONE


            val unitArtist = item.data?.unitArtist
            val size = dp2px(52f, itemView.context)
            ivMain.loadImageCircleWidth(
                unitArtist?.image,
                thumbCircle(),
                thumbCircle(),
                size.toInt()
            )

            if (item.data?.isNew == true || item.data?.isDisable == true) {
                //do nothing
            }

            if (item.data?.isFree == true) {
                cvSelect.setStrokeColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.followBonusSelect
                    )
                )
            } else {
                cvSelect.setStrokeColor(ContextCompat.getColor(root.context, R.color.colorGray33))
            }
            ivCancel.setOnClickListener {
                listener.cancelArtist(item.id)
            }
        }

    }
}

/*
 * Shows an empty state that fills the screen height, with a hint and write action shown only when
 * isSelf is true and holderIsHot is false.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCollectionFullEmptyBinding
import me.brilelia.blip.listener.CollectionEmptyClickListener
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.setOnBlockClick

class CollectionFullEmptyViewHolder (private val binding: ItemCollectionFullEmptyBinding, val listener: CollectionEmptyClickListener)
    : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvWrite.setOnBlockClick { listener.collectionEmptyItemClick() }
    }

    fun onBind(isSelf: Boolean, holderIsHot: Boolean){
        val deviceH: Int = getDeviceHeight(1f, itemView.context)
        val tabH: Float = dp2px(136f, itemView.context)
        val statusBarH: Int = itemView.context.resources.getStatusBarHeight()

        // Fill the screen below the status bar and tabs
        val layoutParams = binding.clMain.layoutParams
        // With a device height of 2400, a tab value of 408 and a status bar of 72, the height
        // becomes 1920. The float result is truncated by toInt.
        layoutParams.height = (deviceH - tabH - statusBarH).toInt()
        // Assigning the params back makes the view request a new layout at the changed height.
        binding.clMain.layoutParams = layoutParams

        binding.tvSubEmpty.visibility = if (holderIsHot.not() && isSelf) View.VISIBLE else View.GONE
        // This uses the same condition as the hint, so the hint and the write button are always
        // shown or hidden together.
        binding.tvWrite.visibility = if (holderIsHot.not() && isSelf) View.VISIBLE else View.GONE
    }
}

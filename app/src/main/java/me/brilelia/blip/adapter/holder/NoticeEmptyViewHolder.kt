/*
 * Sizes the empty-notice placeholder to the device height from getDeviceHeight minus 100dp; for
 * instance, a 2000 px height at density 3 gives 2000 - 300 = 1700 px.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemNoticeEmptyBinding
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight

class NoticeEmptyViewHolder(private val binding: ItemNoticeEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind() {
        val height = getDeviceHeight(1f, itemView.context) - dp2px(100f, itemView.context)

        val layoutParams = binding.clMain.layoutParams
        layoutParams.height = height.toInt()
        binding.clMain.layoutParams = layoutParams
    }
}

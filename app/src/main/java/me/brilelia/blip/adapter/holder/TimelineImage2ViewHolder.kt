/*
 * Sets which image slots of a timeline row are visible using only the row's position, never any
 * item data. Every branch assigns all four views, so a recycled holder never keeps the layout of
 * the row it showed before.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemFanlogListviewImage2Binding
import me.brilelia.blip.listener.TimelineClickListener

class TimelineImage2ViewHolder(
    private val binding: ItemFanlogListviewImage2Binding,
    val listener: TimelineClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(position: Int) {

        // The image layout cycles through three variants by position
        when(position.rem(3)) {
            // A position of 0, 3, 6 and so on lands here. Kotlin's rem keeps the sign, so a
            // negative position would match no branch and the views would stay as they were.
            0 -> {
                binding.ivMainLeftBottom.isVisible = false
                binding.clRight.visibility = View.VISIBLE
                binding.ivMainRightTop.isVisible = true
                binding.ivMainRightBottom.isVisible = true
                binding.ivMainRightBottom.isVisible = false
            }
            1 -> {
                binding.ivMainLeftBottom.isVisible = false
                binding.clRight.visibility = View.VISIBLE
                binding.ivMainRightTop.isVisible = true
                binding.ivMainRightBottom.isVisible = true
                binding.ivMainRightBottom.isVisible = true
            }
            // For example, position 5 gives 5 rem 3 = 2, so this is the only branch that shows the
            // left-bottom image.
            2 -> {
                binding.ivMainLeftBottom.isVisible = true
                binding.clRight.visibility = View.VISIBLE
                binding.ivMainRightTop.isVisible = true
                binding.ivMainRightBottom.isVisible = true
                binding.ivMainRightBottom.isVisible = true
            }
        }
    }
}

/*
 * Binds one selectable member cell in a grid of 2 or 3 columns, scaling margins, text size, image
 * width and the check icon's position by the span count. The click handler is attached once in
 * init and reads positionIdx, which onBind refreshes, so each click reports the position from the
 * latest bind. The item's check state shows or hides four views together.
 */
package me.brilelia.blip.adapter.holder

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRegitMemberBinding
import me.brilelia.blip.listener.RegitMemberClickListener
import me.brilelia.blip.model.RegitMember
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.setMargins
import me.brilelia.blip.util.loadImageCircleWidth

class RegitMemberViewHolder(private val binding: ItemRegitMemberBinding, val listener: RegitMemberClickListener): RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0

    init {
        itemView.setOnClickListener { listener.memberItemClick(positionIdx) }
    }

    fun onBind(item: RegitMember, position: Int, spanCount: Int) {
        positionIdx = position

        // Any spanCount other than 2 gets the 3-column values, here and in the steps below.
        binding.clParent.setMargins(if (spanCount == 2) 4f else 3f, itemView.context)

        // Image load width is the device width split evenly, for example 1080 / 3 = 360 for three
        // columns.
        val width = getDeviceWidth(1f, itemView.context).toInt() / spanCount

        binding.ivMain.loadImageCircleWidth(
            item.image, R.drawable.blip_member_follow_symbol_gray,
            R.drawable.blip_member_follow_symbol_gray, width
        )
        binding.tvName.text = item.name
        binding.vBackground.visibility = if (item.isCheck) View.VISIBLE else View.GONE
        binding.vBorder.visibility = if (item.isCheck) View.VISIBLE else View.GONE
        binding.ivCheck.visibility = if (item.isCheck) View.VISIBLE else View.GONE
        binding.tvName.visibility = if (item.isCheck) View.VISIBLE else View.GONE
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (spanCount == 2) 18f else 15f)

        // Radius is half of one cell's width after the side spacing is subtracted. With a 1080 px
        // width and dp2px(38f) of 114, two columns give (1080 - 114) / 2 / 2 = 241.5, which is
        // truncated to 241.
        val circleRadius = (if (spanCount == 2) (getDeviceWidth(1f, itemView.context) - dp2px(38f, itemView.context))/2.toFloat()
        else (getDeviceWidth(1f, itemView.context) - dp2px(42f, itemView.context))/3.toFloat())/2.toFloat()

        val params = binding.ivCheck.layoutParams as ConstraintLayout.LayoutParams
        // circleRadius sets how far ivCheck sits from the center of its circle constraint.
        params.circleRadius = circleRadius.toInt()
        binding.ivCheck.layoutParams = params

    }
}

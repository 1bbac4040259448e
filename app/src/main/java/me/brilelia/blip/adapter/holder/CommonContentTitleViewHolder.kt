/*
 * Binds a section title row with a translate icon that can be shown or hidden. The vTranslate
 * click handler is set once in init and reports positionIdx, which onBind updates, so each click
 * carries the position from the latest bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemCommonContentTitleBinding
import me.brilelia.blip.listener.CommonContentTitleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.util.dp2px

class CommonContentTitleViewHolder(
    private val binding: ItemCommonContentTitleBinding,
    val listener: CommonContentTitleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx: Int = 0

    init {
        binding.vTranslate.setOnClickListener {
            listener.translateClick(position = positionIdx)
        }
    }

    fun onBind(position: Int, item: TitleView, holderContentTranslate: ContentTranslate? = null, isTranslateVisible: Boolean = false) {
        positionIdx = position
        (binding.clMain.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(0, dp2px(25f, itemView.context).toInt(), 0, 0)
        binding.tvTitle.text = item.title

        binding.ivTranslate.visibility = if (isTranslateVisible) View.VISIBLE else View.GONE
        // The icon's selected state follows the translate flag; a null translate object leaves it
        // unselected.
        binding.ivTranslate.isSelected = holderContentTranslate?.isTranslate ?: false
    }
}

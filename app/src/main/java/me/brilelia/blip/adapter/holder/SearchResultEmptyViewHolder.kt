/*
 * Binds the empty-result row. It only sets the top margin of its image: 35 dp for fan-log results,
 * 30 dp otherwise, converted to pixels for the current display.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemSearchResultEmptyBinding
import me.brilelia.blip.util.dp2px

class SearchResultEmptyViewHolder(private val binding: ItemSearchResultEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(isFanLog: Boolean = false) {
        with(binding) {
            val margin = dp2px(30f, itemView.context).toInt()
            val fanLogMargin = dp2px(35f, itemView.context).toInt()
            (ivMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, if(isFanLog)fanLogMargin else margin, 0, 0)
        }
    }

}

/*
 * Binds the empty-search placeholder row: onBind picks the image's top margin and the title text
 * from the where value, and sets both on every bind because RecyclerView reuses holders.
 */
package me.brilelia.blip.adapter.holder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemSearchEmptyBinding
import me.brilelia.blip.util.dp2px

class SearchEmptyViewHolder(private val binding: ItemSearchEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only "fanLog" gets the 35dp top margin. Any value other than "fanLog" or "user" shows the
     * collection title.
     */
    fun onBind(where: String) {
        with(binding) {
            val margin = dp2px(30f, itemView.context).toInt()
            val fanLogMargin = dp2px(35f, itemView.context).toInt()
            (ivMain.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, if(where=="fanLog")fanLogMargin else margin, 0, 0)
            // "user" gets its own title but keeps the 30dp margin, so the margin and title checks
            // split the cases differently.
            tvTitle.text = itemView.context.getString(if(where=="fanLog")R.string.str_search_fanlog_empty_title else if(where=="user")R.string.str_search_user_empty_title else R.string.str_search_collection_empty_title)
        }
    }

}

/*
 * Binds a header row that shows a content title and an item count. The title depends on whether
 * the page belongs to the viewer. The row only looks and acts like a link when the count is above
 * zero. The click listener is set once per holder in init, so it is not added again on each bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyContentTitleBinding
import me.brilelia.blip.listener.MyContentTitleClickListener
import me.brilelia.blip.model.ContentTitle
import me.brilelia.blip.util.setOnBlockShortClick

class MyContentTitleViewHolder(
    private val binding: ItemMyContentTitleBinding,
    private val listener: MyContentTitleClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMain.setOnBlockShortClick { listener.contentTitleItemClick() }
    }

    fun onBind(item: ContentTitle, isSelf: Boolean) {
        // When the count is zero or less, resource 0 clears the background, so no ripple appears.
        binding.vMain.setBackgroundResource(if (item.count > 0) R.drawable.ripple_rectangle_empty_default else 0)

        binding.tvTitle.text = if (isSelf) itemView.context.getString(R.string.str_mypage_content_title)
                               else itemView.context.getString(R.string.str_mypage_content_user_title)
        binding.tvCount.text = item.count.toString()
        // The count and the arrow are shown or hidden together. For example, count 3 shows "3"
        // with the arrow, and count 0 hides both.
        binding.tvCount.visibility = if (item.count > 0) View.VISIBLE else View.GONE
        binding.ivArrow.visibility = if (item.count > 0) View.VISIBLE else View.GONE
    }
}

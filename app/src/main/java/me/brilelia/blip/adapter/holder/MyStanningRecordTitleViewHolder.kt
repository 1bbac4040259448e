/*
 * Shows the header for a records section, choosing the owner or visitor title by isSelf and
 * displaying the record count.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyStanningRecordTitleBinding
import me.brilelia.blip.listener.MyStanningRecordTitleClickListener
import me.brilelia.blip.model.StanningRecordTitle
import me.brilelia.blip.util.setOnBlockShortClick

class MyStanningRecordTitleViewHolder(private val binding: ItemMyStanningRecordTitleBinding, private val listener : MyStanningRecordTitleClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMain.setOnBlockShortClick {
            listener.stanningRecordTitleItemClick()
        }
    }

    fun onBind(item: StanningRecordTitle, isSelf: Boolean) {
        // With a count above zero the header gets a ripple background; passing 0 clears the
        // background, so an empty section shows no touch feedback.
        binding.vMain.setBackgroundResource(if (item.count > 0) R.drawable.ripple_rectangle_empty_default else 0)
        binding.tvTitle.text = if (isSelf) itemView.context.getString(R.string.str_mypage_stanning_record_title) else  itemView.context.getString(R.string.str_mypage_stanning_record_user_title)
        binding.tvCount.text = item.count.toString()

        // Count and arrow hide together at zero: count 3 shows "3" with an arrow, while count 0
        // shows only the title.
        binding.tvCount.visibility = if (item.count > 0) View.VISIBLE else View.GONE
        binding.ivArrow.visibility = if (item.count > 0) View.VISIBLE else View.GONE
    }
}

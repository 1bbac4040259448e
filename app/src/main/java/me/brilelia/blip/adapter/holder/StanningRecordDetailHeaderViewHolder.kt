/*
 * Binds the header of a stanning record detail: the same category-to-color mapping as the body
 * holder, a localized category tag, the title, the regTime value and a marker for records that are
 * not public.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemStanningRecordDetailHeaderBinding
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.util.getStanningRecordCategory
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setTextEmptyCheck

class StanningRecordDetailHeaderViewHolder(
    private val binding: ItemStanningRecordDetailHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned in onBind and not read anywhere else in this class.
     */
    lateinit var data: StanningRecordsData

    fun onBind(item: StanningRecordsData) {
        data = item

        when (item.category) {
            "TO_DO_LIST" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory2)
            }
            "DIARY" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory1)
            }
            "NOTES" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory4)
            }
            "TIP" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory5)
            }
            "ARCHIVE" -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory3)
            }
            else -> {
                binding.clMain.setBackgroundColorId(R.color.colorStanningRecordCategory6)
            }
        }

        // A null category is passed as an empty string, so the lookup helper always gets a
        // non-null key.
        binding.tvTag.text = itemView.context.getStanningRecordCategory(data.category ?: "")

        // Both the text and the icon are shown only when isPublic is false, and a public record
        // hides both.
        binding.tvPublic.visibility = if (item.isPublic) View.GONE else View.VISIBLE
        binding.ivPublic.visibility = if (!item.isPublic) View.VISIBLE else View.GONE
        binding.tvTitle.setTextEmptyCheck(data.title, "", true)
        binding.tvDate.setTextEmptyCheck(data.regTime, "", true)
    }
}

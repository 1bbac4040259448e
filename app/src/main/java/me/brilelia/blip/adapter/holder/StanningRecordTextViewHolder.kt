/*
 * Shows one record card with its category tag, a label for non-public records, title, content and
 * date. Its background colour depends on the category. The click handler is set once in init and
 * reports the id of whatever record was bound last.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemStanningRecordTextBinding
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.util.getStanningRecordCategory
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import androidx.recyclerview.widget.RecyclerView

class StanningRecordTextViewHolder(private val binding: ItemStanningRecordTextBinding,
                                   val listener: StanningRecordClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by onBind and read by the click handler in init, so a click before the first bind would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var data: StanningRecordsData

    init {
        binding.vMain.setOnBlockShortClick {
            listener.stanningRecordItemClick(data.id)
        }
    }

    fun onBind(item: StanningRecordsData) {
        data = item

        // A null category is passed on as an empty string.
        binding.tvTag.text = getStanningRecordCategory(itemView.context, data.category ?: "")
        // Public records hide both the label and its icon; non-public records show them.
        binding.tvPublic.visibility = if(item.isPublic) View.GONE else View.VISIBLE        // 여기 문제 있을 경우 체크 할것
        binding.ivPublic.visibility = if(item.isPublic) View.GONE else View.VISIBLE        // 여기 문제 있을 경우 체크 할것

        binding.tvTitle.setTextEmptyCheck(data.title, "", true)
        binding.tvDesc.setTextEmptyCheck(data.content, "", true)
        binding.tvDate.setTextEmptyCheck(data.regTime, "", true)

        // Matches the exact category strings; null or any other value falls through to colour 6.
        when (item.category) {
            "DIARY" -> {
                binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory1)
            }
            "TO_DO_LIST" -> {
                binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory2)
            }
            "ARCHIVE" -> {
                binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory3)
            }
            "NOTES" -> {
                binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory4)
            }
            "TIP" -> {
                binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory5)
            }
            else -> {
                binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory6)
            }
        }
    }
}

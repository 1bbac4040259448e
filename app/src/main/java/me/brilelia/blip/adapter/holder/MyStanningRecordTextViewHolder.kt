/*
 * Binds one stanning record into a text card showing category tag, title, content, date, a private
 * marker and a category-coloured background. The click handler is set once in init and reads the
 * data field that onBind stores, so it reports the id of whichever record was bound last.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemMyStanningRecordTextBinding
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.util.getStanningRecordCategory
import me.brilelia.blip.util.setBackgroundColorId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck

class MyStanningRecordTextViewHolder(private val binding: ItemMyStanningRecordTextBinding, val listener: StanningRecordClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every rebind, so a recycled holder reports the new record's id; it must be
     * assigned by onBind before any click.
     */
    lateinit var data : StanningRecordsData
    var positionIdx = 0

    init {
        binding.vMain.setOnBlockShortClick {
            listener.stanningRecordItemClick(data.id)
        }
    }

    fun onBind(item: StanningRecordsData, position: Int) {
        this.positionIdx = position
        this.data = item

        binding.tvTag.text = getStanningRecordCategory(itemView.context, data.category ?: "")

        binding.tvTitle.setTextEmptyCheck(data.title, "", true)
        binding.tvDesc.setTextEmptyCheck(data.content,"", true)

        // The icon shows for records that are not public and hides for public ones.
        binding.ivPublic.visibility = if (item.isPublic) View.GONE else View.VISIBLE

        binding.tvDate.setTextEmptyCheck(data.regTime,"", true)


        // A null or unlisted category, for example "MEMO", falls to the else branch and gets the
        // sixth colour.
        when(item.category) {
            "DIARY" -> binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory1)
            "TO_DO_LIST" -> binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory2)
            "ARCHIVE" -> binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory3)
            "NOTES" -> binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory4)
            "TIP" -> binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory5)
            else -> binding.clBg.setBackgroundColorId(R.color.colorStanningRecordCategory6)
        }
    }
}

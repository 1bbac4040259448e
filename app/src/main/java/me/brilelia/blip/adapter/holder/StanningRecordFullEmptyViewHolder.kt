/*
 * Shows an empty-state placeholder sized to fill the screen under the top area, with wording that
 * depends on whether the viewer owns the page and on which category title is selected. The write
 * button's listener is set once in init, and onBind recomputes the height and the texts on every
 * bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemStanningRecordFullEmptyBinding
import me.brilelia.blip.listener.StanningRecordEmptyClickListener
import me.brilelia.blip.model.MyStanningRecordEmptyTitle
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceHeight
import me.brilelia.blip.util.getStatusBarHeight
import me.brilelia.blip.util.setOnBlockClick

class StanningRecordFullEmptyViewHolder(
    private val binding: ItemStanningRecordFullEmptyBinding,
    val listener: StanningRecordEmptyClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the owner sees tvWrite (see onBind), so this callback can fire only on the owner's own
     * page.
     */
    init {
        binding.tvWrite.setOnBlockClick {
            listener.stanningRecordEmptyItemClick()
        }
    }

    fun onBind(holderMyTopicEmptyTitle: MyStanningRecordEmptyTitle, isSelf: Boolean) {
        // Fill the screen below the top area and the status bar
        val deviceHeight = getDeviceHeight(1.0f,itemView.context)
        val topArea = dp2px(191f,itemView.context)
        val statusbarHeight = getStatusBarHeight(itemView.context.resources)

        val param = binding.clMain.layoutParams
        // Worked example: a deviceHeight of 2400, a topArea of 573 and a status bar of 72 give
        // 1755; toInt drops any fraction.
        param.height = (deviceHeight - topArea - statusbarHeight).toInt()
        // Assigning the params back is what makes the view request a new layout with the changed
        // height.
        binding.clMain.layoutParams = param

        binding.tvEmpty.text = itemView.context.getString(if(isSelf) R.string.str_mypage_stanning_record_full_empty_title else R.string.str_mypage_stanning_record_full_user_empty_title)
        binding.tvWrite.visibility = if (isSelf) View.VISIBLE else View.GONE

        // The title is matched by equality against localized strings, and a title that matches
        // none of them leaves tvSubEmpty with whatever text it already had, which on a recycled
        // holder may be the previous description.
        when(holderMyTopicEmptyTitle.title) {
            itemView.context.getString(R.string.str_radar_channel_all_title) -> binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_stanning_record_full_all_empty_description)
            itemView.context.getString(R.string.str_stanning_record_category_1) -> binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_stanning_record_full_empty_description_1)
            itemView.context.getString(R.string.str_stanning_record_category_2) -> binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_stanning_record_full_empty_description_2)
            itemView.context.getString(R.string.str_stanning_record_category_3) -> binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_stanning_record_full_empty_description_3)
            itemView.context.getString(R.string.str_stanning_record_category_4) -> binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_stanning_record_full_empty_description_4)
            itemView.context.getString(R.string.str_stanning_record_category_5) -> binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_stanning_record_full_empty_description_5)
            itemView.context.getString(R.string.str_stanning_record_category_6) -> binding.tvSubEmpty.text = itemView.context.getString(R.string.str_mypage_stanning_record_full_empty_description_6)
        }
    }
}

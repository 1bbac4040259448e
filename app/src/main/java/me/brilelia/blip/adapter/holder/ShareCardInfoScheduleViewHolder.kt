/*
 * Binds one schedule row of a share card: a type icon and colored label chosen by typeId, the
 * title and date, an optional location row from the extra field, and an optional member row with a
 * plural title. Hidden Tmp copies of the three row titles are measured through layout-change
 * listeners. Each measurement reruns setMaxWidth, which gives all three visible titles the width
 * of the widest one so the values line up in one column. The width fields are the state that those
 * listeners and setMaxWidth share.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemShareCardInfoScheduleBinding
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.util.setTextColorResId
import kotlin.math.max

class ShareCardInfoScheduleViewHolder(
    private val binding: ItemShareCardInfoScheduleBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * These hold the last measured widths, in pixels, of the hidden member, date and location
     * title views. Each stays 0 until its view is first laid out.
     */
    private var widthDate: Int = 0
    private var widthLocation: Int = 0
    private var widthMember: Int = 0

    init {
        // right minus left is the laid-out width. A listener fires after every layout pass of its
        // view, including passes caused by onBind changing the Tmp text.
        binding.tvMemberTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            this.widthMember = right - left
            this.setMaxWidth()
        }
        binding.tvDateTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            this.widthDate = right - left
            this.setMaxWidth()
        }
        binding.tvLocationTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            this.widthLocation = right - left
            this.setMaxWidth()
        }
    }

    fun onBind(item: ScheduleData) {
        with(binding) {
            // Only typeIds 1 to 8 are handled. Any other value sets nothing, so a recycled holder
            // keeps the icon, label and color of the row it showed before.
            when (item.typeId) {
                1 -> {
                    //방송
                    ivType.setImageResource(R.drawable.blip_common_category_broadcast)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_1)
                    tvTypeDesc.setTextColorResId(R.color.colorLive)
                }
                2 -> {
                    //공식일정
                    ivType.setImageResource(R.drawable.blip_common_category_official)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_2)
                    tvTypeDesc.setTextColorResId(R.color.colorOfficial)
                }
                3 -> {
                    //구매
                    ivType.setImageResource(R.drawable.blip_common_category_buy)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_3)
                    tvTypeDesc.setTextColorResId(R.color.colorBuy)
                }
                4 -> {
                    //축하
                    ivType.setImageResource(R.drawable.blip_common_category_celebrate)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_4)
                    tvTypeDesc.setTextColorResId(R.color.colorCelebrate)
                }
                5 -> {
                    //이벤트
                    ivType.setImageResource(R.drawable.blip_common_category_event)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_5)
                    tvTypeDesc.setTextColorResId(R.color.colorConcert)
                }
                6 -> {
                    //기타
                    ivType.setImageResource(R.drawable.blip_common_category_etc)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_6)
                    tvTypeDesc.setTextColorResId(R.color.colorEtc)
                }
                7 -> {
                    //비공식
                    ivType.setImageResource(R.drawable.blip_common_category_unofficial)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_7)
                    tvTypeDesc.setTextColorResId(R.color.colorUnofficial)
                }
                8 -> {
                    //sns
                    ivType.setImageResource(R.drawable.blip_common_category_sns)
                    tvTypeDesc.text = itemView.context.getString(R.string.str_schedule_type_name_8)
                    tvTypeDesc.setTextColorResId(R.color.colorSns)
                }
            }
            tvTitle.setText(item.title)
            tvDate.setText(item.startAndEndTimeDetail)
            // Both strings start empty and isExtField starts false, so a null extField hides the
            // location row.
            var key: String? = ""
            var value: String? = ""
            var isExtField = false
            val extField = item.extField
            if (extField != null) {
                key = extField.key ?: ""
                value = extField.value ?: ""
                // the location row is shown only when the value has text
                isExtField = value.isNotEmpty()
            }

            if (isExtField) {
                clLocation.visibility = View.VISIBLE
                tvLocationTitle.text = key
                // The Tmp copy gets the same key so that its measured width matches the text the
                // visible title must fit.
                tvLocationTitleTmp.text = key
                tvLocation.text = value
            } else {
                clLocation.visibility = View.GONE
            }

            if (item.members.isNotEmpty()) {
                clMember.visibility = View.VISIBLE
                tvMember.text = item.membersString
                // getQuantityString takes the count twice: once to choose the plural form and once
                // as the format argument. For example, three members choose the form for 3 and
                // fill in 3.
                tvMemberTitle.setText(
                    itemView.context.resources.getQuantityString(
                        R.plurals.str_schedule_detail_info_member_title,
                        item.members.size,
                        item.members.size
                    )
                )
                // The hidden copy gets the same text, so the member width passed to setMaxWidth
                // follows the current member count.
                tvMemberTitleTmp.setText(
                    itemView.context.resources.getQuantityString(
                        R.plurals.str_schedule_detail_info_member_title,
                        item.members.size,
                        item.members.size
                    )
                )
            } else {
                clMember.visibility = View.GONE
            }
        }
    }

    private fun setMaxWidth() {
        // For example, widths of 120, 80 and 95 give 120 to all three titles.
        val max = max(this.widthMember, max(this.widthDate, this.widthLocation))

        val paramMember = binding.tvMemberTitle.layoutParams
        // Changing width on the params object alone does not relayout the view. Assigning it back
        // through layoutParams requests a new layout with the new width.
        paramMember.width = max
        binding.tvMemberTitle.layoutParams = paramMember

        val paramDate = binding.tvDateTitle.layoutParams
        paramDate.width = max
        binding.tvDateTitle.layoutParams = paramDate

        val paramLocation = binding.tvLocationTitle.layoutParams
        paramLocation.width = max
        binding.tvLocationTitle.layoutParams = paramLocation
    }
}

/*
 * Binds the filter header above the calendar, which holds the keep and emotion toggles and a skin
 * settings button. Each toggle tap sends the listener the opposite of the check view's current
 * selection and does not change the check itself. The shown state changes only when onBind runs
 * again with an updated filter.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogCalendarFilterBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogCalendarFilterViewHolder(
    private val binding: ItemFanlogCalendarFilterBinding,
    val listener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var positionIdx = 0

    init {

        // 킵보관
        binding.vKeep.setOnClickListener {
            // The value sent is the proposed new state, the inverse of what is shown now.
            listener.fanLogCalendarKeepItemClick(!binding.ivCheck.isSelected)
        }

        // 감정보기
        binding.vEmoji.setOnClickListener {
            listener.fanLogCalendarEmotionItemClick(!binding.ivEmojiCheck.isSelected)
        }

        // 배경설정
        binding.tvSetting.setOnClickListener {
            listener.fanLogCalendarSkinItemClick("themeButton")
        }

    }

    fun onBind(item: FanLogCalendarFilter, position: Int, holderIsSelf: Boolean, fanLogSkinSourceData: FanLogSkinSourceData) {

        positionIdx = position

        // 배경색 설정
        binding.clCalendarFilter.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

        binding.ivCheck.isSelected = item.isKeep  // 킵보관 선택이미지처리
        binding.ivEmojiCheck.isSelected = item.isEmoji  // 감정보기 선택이미지처리

        // INVISIBLE keeps the button's layout space, so the row does not shift for other users'
        // calendars.
        binding.tvSetting.visibility = if( holderIsSelf )View.VISIBLE else View.INVISIBLE

    }

}

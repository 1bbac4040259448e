package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import me.brilelia.blip.databinding.FragmentBottomDialogFanlogCalendarModeBinding
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

/**
 * Reports the chosen calendar mode through the constructor callback. Each option fires it once and
 * then closes the sheet.
 */
class FanlogWriteCalendarModeBottomSheet(private val modeCallBack: (mode: Int) -> Unit) : BaseBottomSheetDialogFragment<FragmentBottomDialogFanlogCalendarModeBinding>(FragmentBottomDialogFanlogCalendarModeBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // 2 = month mode
            tvMonth.setOnClickListener {
                modeCallBack.invoke(2)
                dismiss()
            }
            // 1 = week mode
            tvWeek.setOnClickListener {
                modeCallBack.invoke(1)
                dismiss()
            }
        }
    }
}

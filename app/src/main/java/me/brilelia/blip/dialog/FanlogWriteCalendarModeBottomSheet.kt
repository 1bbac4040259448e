/*
 * Shows a bottom sheet for choosing the calendar view used when writing a fan log. Each button
 * passes its mode constant to the caller's callback and then closes the sheet.
 */
package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View

import me.brilelia.blip.databinding.FragmentBottomDialogFanlogCalendarModeBinding
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.view.base.BaseBottomSheetDialogFragment

class FanlogWriteCalendarModeBottomSheet(private val modeCallBack: (mode: Int) -> Unit) : BaseBottomSheetDialogFragment<FragmentBottomDialogFanlogCalendarModeBinding>(FragmentBottomDialogFanlogCalendarModeBinding::inflate) {
    // Used by the fragment manager when it recreates the sheet; the callback is not restored.
    constructor() : this({})

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet rebuilt from saved state holds the empty callback from the no-argument
        // constructor, so a choice would reach nobody. It closes itself instead and returns before
        // any buttons are wired.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        binding.run {
            // 2 = month mode
            tvMonth.setOnClickListener {
                modeCallBack.invoke(FanLogWriteReq.FANLOG_WRITE_CALENDAR_VIEW_TYPE_MONTH)
                dismiss()
            }
            // 1 = week mode
            tvWeek.setOnClickListener {
                modeCallBack.invoke(FanLogWriteReq.FANLOG_WRITE_CALENDAR_VIEW_TYPE_WEEKLY)
                dismiss()
            }
        }
    }
}

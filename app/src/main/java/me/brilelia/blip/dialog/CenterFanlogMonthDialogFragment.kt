package me.brilelia.blip.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import java.util.Calendar
import me.brilelia.blip.databinding.FragmentProfileEnterDatePickerBinding

/**
 * Picks the month a fan log calendar shows: a year and a month picker (the day picker of the
 * shared date-picker layout stays hidden). Done reports the year and the 0-based month, as
 * Calendar.MONTH counts.
 */
class CenterFanlogMonthDialogFragment :
    CenterBaseDialogFragment<FragmentProfileEnterDatePickerBinding>(FragmentProfileEnterDatePickerBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val year = requireArguments().getInt("year", nowYear)
        binding.npDate.visibility = View.GONE
        binding.npYear.apply {
            minValue = minOf(FIRST_YEAR, year)
            maxValue = maxOf(nowYear, year)
            value = year
            wrapSelectorWheel = false
        }
        binding.npMonth.apply {
            minValue = 1
            maxValue = 12
            value = requireArguments().getInt("month") + 1
        }
        binding.btDone.setOnClickListener {
            listener?.calendarMonthConfirmClick(binding.npYear.value, binding.npMonth.value - 1)
            dismiss()
        }
    }

    interface CalendarMonthClickListener {
        fun calendarMonthConfirmClick(year: Int, month: Int)
    }

    companion object {
        /** The earliest year offered. */
        private const val FIRST_YEAR = 2018

        /** Shared by all instances and replaced by each newInstance. */
        private var listener: CalendarMonthClickListener? = null

        fun newInstance(calendarMonthClickListener: CalendarMonthClickListener, year: Int, month: Int): CenterFanlogMonthDialogFragment =
            CenterFanlogMonthDialogFragment().apply {
                arguments = bundleOf("year" to year, "month" to month)
                listener = calendarMonthClickListener
            }
    }
}

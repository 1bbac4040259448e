/*
 * Shows a bottom-sheet dialog with year, month and day number pickers whose upper limits stop at
 * today's date, and returns the chosen date to the parent fragment manager as a fragment result.
 * The starting date comes from the "year", "month" and "day" arguments. The year and month
 * listeners recompute the day picker's range from Calendar. The done button sends all three values
 * and then dismisses the dialog.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentProfileEnterDatePickerBinding
import me.brilelia.blip.view.base.BaseDialogFragment

class ProfileEnterDatePickerFragment :
    BaseDialogFragment<FragmentProfileEnterDatePickerBinding>(
        FragmentProfileEnterDatePickerBinding::inflate
    ) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUi()
    }

    private fun setUi() {

        // Today's date in the device time zone sets the upper limits; maxMonth is shifted to 1..12
        // to match the month picker.
        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getDefault()
        cal.time = Date()

        val maxYear = cal.get(Calendar.YEAR)
        val maxMonth = cal.get(Calendar.MONTH) + 1
        val maxDay = cal.get(Calendar.DAY_OF_MONTH)

        // Choosing today's year caps months at today's month and resets month and day to 1; any
        // other year allows 12 months and sizes days to the shown month, e.g. month 2 of a leap
        // year gives 29.
        binding.npYear.setOnValueChangedListener { _, _, newVal ->
            if (newVal == maxYear) {
                binding.npMonth.maxValue = maxMonth
                binding.npMonth.value = 1
                binding.npDate.maxValue = if (maxMonth == 1) maxDay else 31
                binding.npDate.value = 1

            } else {
                val calendar = Calendar.getInstance()
                // Day 1 keeps the month from rolling over while it is changed
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, binding.npYear.value)
                calendar.set(Calendar.MONTH, binding.npMonth.value - 1)
                val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                binding.npMonth.maxValue = 12
                binding.npDate.maxValue = maxDays
            }
        }

        binding.npMonth.setOnValueChangedListener { _, _, newVal ->
            val calendar = Calendar.getInstance()
            // Day 1 keeps the month from rolling over while it is changed
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, binding.npYear.value)
            // The picker shows months 1..12, Calendar counts them from 0
            calendar.set(Calendar.MONTH, newVal - 1)
            // Only in today's year and month are days capped at today; otherwise the day resets to
            // 1 and spans the month's real length, e.g. 30 for month 4.
            if (!(maxYear == binding.npYear.value && newVal == maxMonth)) {
                val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                binding.npDate.value = 1
                binding.npDate.minValue = 1
                binding.npDate.maxValue = maxDays
            } else {
                binding.npDate.maxValue = maxDay
            }


        }

        // The fallbacks to today apply only when there is no argument bundle at all; curMaxDay is
        // the length of the starting month.
        val curYear = arguments?.getInt("year") ?: cal.get(Calendar.YEAR)
        val curMonth = arguments?.getInt("month") ?: maxMonth
        val curDay = arguments?.getInt("day") ?: cal.get(Calendar.DAY_OF_MONTH)
        val curMaxDay = Calendar.getInstance().apply { set(curYear, curMonth - 1, 1) }
            .getActualMaximum(Calendar.DAY_OF_MONTH)

        // Each picker gets its range before its value, because NumberPicker clamps a value to its
        // current minimum and maximum.
        binding.npYear.apply {
            minValue = 1900
            maxValue = maxYear
            value = curYear
        }

        binding.npMonth.apply {
            minValue = 1
            maxValue = if (maxYear == curYear) maxMonth else 12
            value = curMonth
        }

        binding.npDate.apply {
            minValue = 1
            maxValue = if (maxYear == curYear && curMonth == maxMonth) maxDay else curMaxDay
            value = curDay
        }

        binding.btDone.setOnClickListener {
            // The values go out as strings, not ints, under the key "result".
            parentFragmentManager.setFragmentResult(
                "result", bundleOf(
                    "year" to binding.npYear.value.toString(),
                    "month" to binding.npMonth.value.toString(),
                    "day" to binding.npDate.value.toString()
                )
            )

            dismiss()
        }
    }

}

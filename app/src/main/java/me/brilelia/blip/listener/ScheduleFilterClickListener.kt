/*
 * One callback pairing an Int position with an isChecked flag.
 */
package me.brilelia.blip.listener

interface ScheduleFilterClickListener {
    fun filterItemClick(position: Int, isChecked: Boolean)
}

/*
 * One callback that passes a position and an isChecked flag together.
 */
package me.brilelia.blip.listener

interface ReportClickListener {
    fun reportItemClick(position: Int, isChecked: Boolean)
}

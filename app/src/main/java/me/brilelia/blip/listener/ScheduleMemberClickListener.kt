/*
 * One callback passing an Int position for the implementer to resolve.
 */
package me.brilelia.blip.listener

interface ScheduleMemberClickListener {
    fun memberItemClick(position: Int)
}

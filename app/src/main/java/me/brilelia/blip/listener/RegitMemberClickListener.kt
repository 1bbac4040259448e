/*
 * One callback passing an Int position for the implementer to look up.
 */
package me.brilelia.blip.listener

interface RegitMemberClickListener {
    fun memberItemClick(position: Int)
}

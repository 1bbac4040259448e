/*
 * Two argumentless callbacks; implementers supply all the context.
 */
package me.brilelia.blip.listener

interface TimelineClickListener {
    fun timelineFollowItemClick()
    fun timelineAppShareItemClick()
}

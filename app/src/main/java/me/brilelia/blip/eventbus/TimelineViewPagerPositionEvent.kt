/*
 * Holds one read-only pager position with no default value.
 */
package me.brilelia.blip.eventbus

class TimelineViewPagerPositionEvent(val position : Int)

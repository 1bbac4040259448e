/*
 * Holds one read-only tab position, required at construction.
 */
package me.brilelia.blip.eventbus

class VoteContentTabSelectedPositionEvent(val position : Int)

/*
 * Holds one pager position that defaults to zero when omitted.
 */
package me.brilelia.blip.eventbus

class SearchChildFragMoveTopEvent(val viewPagerPosition : Int =0)

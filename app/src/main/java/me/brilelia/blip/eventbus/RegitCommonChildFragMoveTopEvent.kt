/*
 * Holds a parent fragment name plus two pager positions defaulting to zero; the nullable tab flag
 * defaults to false.
 */
package me.brilelia.blip.eventbus

class RegitCommonChildFragMoveTopEvent(val parentFragName : String, val commonContentViewPagerPosition : Int =0, val commonVoteViewPagerPosition : Int =0, val isSelfTabButton : Boolean? = false)

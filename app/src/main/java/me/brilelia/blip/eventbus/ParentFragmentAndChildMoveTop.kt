/*
 * Carries a fragment name plus two positions and a nullable flag; only the name has no default.
 */
package me.brilelia.blip.eventbus

class ParentFragmentAndChildMoveTop(
    val parentFragmentName:String,
    val parentFragmentArtistViewPagerPosition:Int = 0,
    val parentFragmentTimelineViewPagerPosition:Int = 0,
    val isSelfTabButton:Boolean? = false
)

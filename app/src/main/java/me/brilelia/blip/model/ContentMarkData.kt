/*
 * Holds a content item's pin count and the current user's pin state.
 */
package me.brilelia.blip.model

data class ContentMarkData(var contentId : Long, var pinCount : Int, var myPinState : Int)

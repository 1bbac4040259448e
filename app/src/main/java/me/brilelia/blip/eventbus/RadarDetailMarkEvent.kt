/*
 * Pairs a content id with a pin state integer, both read-only.
 */
package me.brilelia.blip.eventbus

class RadarDetailMarkEvent(val contentId : Long, val myPinState : Int)

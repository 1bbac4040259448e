/*
 * Pairs a Long content id with an Int pin state, both read-only.
 */
package me.brilelia.blip.eventbus

class CollectionDetailMarkEvent (val contentId: Long, val myPinState: Int)

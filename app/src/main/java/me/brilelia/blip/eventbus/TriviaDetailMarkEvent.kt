/*
 * Pairs a content id with a pin state integer, both fixed at construction.
 */
package me.brilelia.blip.eventbus

class TriviaDetailMarkEvent(val contentId : Long, val myPinState : Int)

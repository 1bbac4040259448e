/*
 * Holds a data type, content id and pin state, all read-only.
 */
package me.brilelia.blip.eventbus

class TopicDetailMarkEvent(val dataType: Int, val contentId : Long, val myPinState : Int)

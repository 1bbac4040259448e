/*
 * Holds one mutable content id as a Long and nothing else.
 */
package me.brilelia.blip.eventbus

class RadarRemoveEvent(var contentId: Long)

/*
 * Wraps a single mutable frame id and holds nothing else.
 */
package me.brilelia.blip.eventbus

class ProfileFrameEvent(var frameId: Int)

/*
 * Event object whose only payload is an Int position.
 */
package me.brilelia.blip.eventbus

class CommonContentTabChangeEvent (val position: Int)

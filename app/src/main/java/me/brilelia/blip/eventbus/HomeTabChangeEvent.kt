/*
 * Event object whose whole payload is one Int position.
 */
package me.brilelia.blip.eventbus

class HomeTabChangeEvent (val position: Int)

/*
 * Event object carrying an Int tabType rather than a position.
 */
package me.brilelia.blip.eventbus

class TimelineTabChangeEvent (val tabType: Int)

/*
 * Event object holding a single Int position and nothing else.
 */
package me.brilelia.blip.eventbus

class CommunityTabChangeEvent (val position: Int)

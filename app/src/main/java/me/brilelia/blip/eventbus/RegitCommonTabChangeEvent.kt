/*
 * Event object holding a single Int position and nothing else.
 */
package me.brilelia.blip.eventbus

class RegitCommonTabChangeEvent (val position: Int)

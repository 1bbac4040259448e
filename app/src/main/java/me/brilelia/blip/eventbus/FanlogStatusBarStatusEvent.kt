/*
 * Carries one read-only Boolean selection state, set once when the object is constructed.
 */
package me.brilelia.blip.eventbus

class FanlogStatusBarStatusEvent(val isSelected: Boolean)

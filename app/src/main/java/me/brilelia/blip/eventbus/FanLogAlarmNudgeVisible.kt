/*
 * Carries one read-only Boolean visibility flag, set once when the object is constructed.
 */
package me.brilelia.blip.eventbus

class FanLogAlarmNudgeVisible (val isVisible: Boolean)

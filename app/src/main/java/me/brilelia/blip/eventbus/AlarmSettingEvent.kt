/*
 * Carries one read-only Boolean checked state, set once when the object is constructed.
 */
package me.brilelia.blip.eventbus

class AlarmSettingEvent (val isChecked: Boolean)

/*
 * Carries one read-only Int menu position; as a plain class, its equality is identity.
 */
package me.brilelia.blip.eventbus

class MainNaviMenuEvent(val menuPosition:Int)

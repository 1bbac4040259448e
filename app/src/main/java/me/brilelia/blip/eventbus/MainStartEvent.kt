package me.brilelia.blip.eventbus

/**
 * Asks the main screen to open a tab and, inside it, a sub page (e.g. "radar", "setting").
 */
class MainStartEvent (val tab: String, val subType: String)

/*
 * Carries one read-only Int view pager position, with no bounds check applied.
 */
package me.brilelia.blip.eventbus

class CommonContentChildFragMoveTopEvent (val viewPagerPosition: Int)

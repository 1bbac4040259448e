/*
 * Carries one read-only Int pager position, with no bounds check applied.
 */
package me.brilelia.blip.eventbus

class HomeViewPagerPositionEvent (val position: Int)

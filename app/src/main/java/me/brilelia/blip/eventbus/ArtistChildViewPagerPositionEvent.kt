/*
 * Carries one read-only Int position, fixed at construction, with no range check applied.
 */
package me.brilelia.blip.eventbus

class ArtistChildViewPagerPositionEvent (val position: Int)

/*
 * Carries one read-only Int tab position, with no bounds check applied.
 */
package me.brilelia.blip.eventbus

class CommonContentTabSelectedPositionEvent (val position: Int)

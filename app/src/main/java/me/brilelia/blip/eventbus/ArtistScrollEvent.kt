/*
 * Data class holding a mutable isUp flag, false by default; equality compares that flag.
 */
package me.brilelia.blip.eventbus

data class ArtistScrollEvent(var isUp: Boolean = false)

package me.brilelia.blip.eventbus

/**
 * A page index of the artist pager; receivers pass it to setCurrentItem.
 */
class ArtistTabChangeEvent (val position: Int)

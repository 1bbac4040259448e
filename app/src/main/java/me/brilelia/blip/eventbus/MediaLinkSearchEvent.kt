/*
 * Holds one read-only search String, with the same shape as MediaLinkSearchEditEvent.
 */
package me.brilelia.blip.eventbus

class MediaLinkSearchEvent(
    val search: String
)

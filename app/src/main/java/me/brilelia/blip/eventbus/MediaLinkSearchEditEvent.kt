/*
 * Wraps one immutable search String; it is not a data class, so it has no value equality.
 */
package me.brilelia.blip.eventbus

class MediaLinkSearchEditEvent(
    val search: String
)

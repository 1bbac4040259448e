/*
 * Bundles a Long content id, a String type and an Int comment count.
 */
package me.brilelia.blip.eventbus

class CommentCountEvent (val contentId: Long, val type: String, val commentCount: Int)

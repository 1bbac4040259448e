/*
 * Mutable pair linking a comment id to a user id.
 */
package me.brilelia.blip.model

data class TaggedComment(var commentId: Long, var userId: String)

package me.brilelia.blip.model

/**
 * The comment total shown above a comment list, with an optional background colour resource
 * (0 keeps the layout's own).
 */
data class CommentTotalCount(
    var count: Int = 0,
    var backgroundColor: Int = 0
)

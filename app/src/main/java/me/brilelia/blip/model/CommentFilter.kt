package me.brilelia.blip.model

/**
 * The comment list order ("timestamp" or "popular") and how many replies a "more" row loads.
 */
data class CommentFilter(
    var order: String = "timestamp",
    var moreCount: Int = 0
)

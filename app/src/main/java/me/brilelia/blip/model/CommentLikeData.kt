package me.brilelia.blip.model

/**
 * Reply of a comment like or unlike: the comment's new like total and the caller's state.
 */
data class CommentLikeData(
    var commentId: Long = 0,
    var likeCount: Int = 0,
    var myLikeState: Int = 0
)

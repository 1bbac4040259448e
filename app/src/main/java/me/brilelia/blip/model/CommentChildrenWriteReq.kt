package me.brilelia.blip.model

/**
 * Body of a reply: the text, the parent comment and, when replying to a reply, the comment
 * (and its author) being answered.
 */
data class CommentChildrenWriteReq(
    var comment: String = "",
    var parentId: Long = 0,
    var taggedComment: TaggedComment? = null
)

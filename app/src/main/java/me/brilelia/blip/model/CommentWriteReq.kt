package me.brilelia.blip.model

/**
 * Body of a new or edited comment; taggedUserId is empty when nobody is mentioned.
 */
data class CommentWriteReq(
    var comment: String = "",
    var taggedUserId: String = ""
)

package me.brilelia.blip.model

/**
 * Reply of a comment write or edit: the stored comment and the server's message.
 */
data class CommentsData(
    var comment: Comments,
    var message: String = ""
)

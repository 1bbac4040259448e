/*
 * Holds a tag's text paired with an integer type code.
 */
package me.brilelia.blip.model

data class CommentTag(
    var tag: String,
    var type: Int
)

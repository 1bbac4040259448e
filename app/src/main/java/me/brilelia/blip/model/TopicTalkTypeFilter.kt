/*
 * Pairs a type code and label with a checked flag for filtering.
 */
package me.brilelia.blip.model

data class TopicTalkTypeFilter(
    var type : String,
    var name : String,
    var isCheck : Boolean
)

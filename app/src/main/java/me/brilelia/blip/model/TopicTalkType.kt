/*
 * Holds a talk category's display strings and whether creation is allowed.
 */
package me.brilelia.blip.model

data class TopicTalkType(
    var type : String,
    var name : String,
    var icon : String,
    var image : String,
    var allowCreation : Boolean
)

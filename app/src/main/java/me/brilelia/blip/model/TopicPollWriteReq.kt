/*
 * Holds a poll's type, artists, title, options, selection mode and duration.
 */
package me.brilelia.blip.model

data class TopicPollWriteReq(
    var type:Int,
    var artistIds:ArrayList<Int>,
    var title:String,
    var options:ArrayList<String>,
    var allowsMultipleSelection:Boolean,
    var duration:Int
)

/*
 * Bundles the type, subtype, artist ids, title, text, duration and images for one new entry.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TopicTalkWriteReq(
    var type : Int,
    var subtype : String,
    var artistIds : ArrayList<Int>,
    var title : String,
    var content : String,
    var duration : Int,
    var images : ArrayList<ScheduleImage>
)

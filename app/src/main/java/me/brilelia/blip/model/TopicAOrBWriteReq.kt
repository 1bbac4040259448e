/*
 * Holds the fields sent to write an A-or-B topic: artist ids, a title, two titled image options
 * and a duration.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TopicAOrBWriteReq(
    var type:Int,
    var artistIds:ArrayList<Int>,
    var title:String,
    var aTitle:String,
    var aImageFileId:String,
    var bTitle:String,
    var bImageFileId:String,
    var duration:Int)

/*
 * Holds the title, content and image list for writing a post.
 */
package me.brilelia.blip.model

data class ChitchatWriteReq(
     var title : String,
     var content : String,
     var images : ArrayList<ScheduleImage>
)

/*
 * Holds the fields sent when writing a record: category, text, images and visibility.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class StanningRecordWriteReq(
    var category: String,
    var title: String,
    var content: String,
    var images: ArrayList<ScheduleImage>,
    var isPublic: Boolean
)

/*
 * Report payload holding type codes, an extra description, message text and a userId.
 */
package me.brilelia.blip.model.Chat

import java.util.ArrayList

data class ChatReportBody (
    var types: ArrayList<Int> = ArrayList(),
    var etcDesc: String = "",
    var message: String = "",
    var userId : String = ""
)

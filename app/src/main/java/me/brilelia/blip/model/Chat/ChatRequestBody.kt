/*
 * Request payload that sends one message text with a unitId to a list of user ids.
 */
package me.brilelia.blip.model.Chat

import java.util.ArrayList

data class ChatRequestBody(
    var unitId: Int = 0,
    var userIds: ArrayList<String> = ArrayList(),
    var message: String = ""
)

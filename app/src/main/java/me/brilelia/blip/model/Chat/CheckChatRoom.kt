/*
 * Holds a chat room record that Gson parses, reading the JSON key "id" into chatId.
 */
package me.brilelia.blip.model.Chat

import com.google.gson.annotations.SerializedName

data class CheckChatRoom (
        @SerializedName("id") var chatId: Int =0,
        @SerializedName("unitId") var unitId: Int = 0,
        @SerializedName("regTime") var regTime: String = ""
)

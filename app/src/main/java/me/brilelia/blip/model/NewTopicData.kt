/*
 * Pairs an integer type with a Gson JsonObject item.
 */
package me.brilelia.blip.model

import com.google.gson.JsonObject

data class NewTopicData(
    var type: Int,
    var item: JsonObject
)

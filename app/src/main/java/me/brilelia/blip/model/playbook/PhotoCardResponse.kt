/*
 * Wraps the photo cards that Gson reads from the JSON "events" array.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

data class PhotoCardResponse(
    @SerializedName("events")
    var list: List<PhotoCard> = listOf()
)

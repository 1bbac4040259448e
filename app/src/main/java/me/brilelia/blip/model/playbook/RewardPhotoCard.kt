/*
 * Holds a reward photo card, with Gson mapping each field from its annotated JSON key.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so there is a no-argument constructor.
 */
data class RewardPhotoCard(

    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("eventId")
    var eventId: Int = 0,
    @SerializedName("photoCardPath")
    var photoCardPath: String = ""
)

/*
 * Gson target holding the list of badges under the JSON key badges.
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

data class ProfileBadgeResponse(
    @SerializedName("badges")
    var badges : ArrayList<ProfileBadge> = ArrayList()
)

/*
 * Wraps a single badge read by Gson from the JSON key badge.
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

data class ProfileBadgeDetailResponse(
    @SerializedName("badge")
    var badge: ProfileBadge
)

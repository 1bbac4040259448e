/*
 * Holds like data that Gson maps by JSON field name, and each field defaults to -1.
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

data class ScheduleLikeModel(@SerializedName("contentId") var contentId: Int = -1,
                             @SerializedName("likeCount") var likeCount: Int = -1,
                             @SerializedName("myLikeState") var myLikeState: Int = -1)

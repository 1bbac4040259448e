/*
 * Gson fills this list from the JSON "data" key; it starts as an empty list.
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ChallengeAllFanlogData(
    @SerializedName("data")
    var data: ArrayList<FanLogData> = ArrayList()
)

/*
 * Gson-mapped rank fields; both stay -1 when no value is supplied.
 */
package me.brilelia.blip.model

import com.google.gson.annotations.SerializedName

data class PlaySystemLank(
    @SerializedName("currentRank") var currentRank: Int = -1,
    @SerializedName("rankChange") var rankChange: Int = -1
)

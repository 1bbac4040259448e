/*
 * Holds one zodiac entry, with Gson mapping each field from the JSON key named in its annotation.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

/**
 * Defaults start id at 1 and totalCount at 5, while name and description may stay null.
 */
data class Zodiac(

    @SerializedName("id")
    var id: Int = 1,
    @SerializedName("path")
    var path: String = "",
    @SerializedName("activePath")
    var activePath: String = "",
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("userCount")
    var userCount: Int = 0,
    @SerializedName("totalCount")
    var totalCount: Int = 5
)

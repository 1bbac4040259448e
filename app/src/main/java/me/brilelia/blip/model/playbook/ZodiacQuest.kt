/*
 * Holds a quest as Gson maps it from JSON, where the minPoint and maxPoint keys fill properties
 * named minPoints and maxPoints.
 */
package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

/**
 * userQuestId, count, level and point default to -1, while userPoint and state default to 0 and
 * the point bounds to null.
 */
data class ZodiacQuest(

    @SerializedName("userQuestId")
    var userQuestId : Int = -1,
    @SerializedName("link")
    var link : String = "",
    @SerializedName("name")
    var name : String = "",
    @SerializedName("description")
    var description : String = "",
    @SerializedName("count")
    var count : Int = -1,
    @SerializedName("level")
    var level : Int = -1,
    @SerializedName("point")
    var point : Int = -1,
    @SerializedName("minPoint")
    var minPoints : Int ? = null,
    @SerializedName("maxPoint")
    var maxPoints : Int ? = null,
    @SerializedName("userPoint")
    var userPoint : Int = 0,
    @SerializedName("state")
    var state : Int = 0
)

package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

/**
 * Blip. 퀘스트 보상 dto
 */
data class Reward(
        @SerializedName("point") var point : Int = -1,
        @SerializedName("questId") var questId : Int = -1,
        @SerializedName("completedZodiac") var completedZodiac : Boolean = false,
        @SerializedName("planetLevel") var planetLevel: PlanetLevel? = null,
        @SerializedName("photoCard") var photoCard: RewardPhotoCard? = null
)

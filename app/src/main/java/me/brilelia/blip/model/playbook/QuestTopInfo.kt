package me.brilelia.blip.model.playbook

import com.google.gson.annotations.SerializedName

import me.brilelia.blip.model.PlaySystemLank

/**
 * Blip. 플레이북 퀘스트 최상단 정보 dto
 */
data class QuestTopInfo(
        @SerializedName("userStars") var userStars : Int = 0,
        @SerializedName("totalPoint") var totalPoint : Int = -1,
        @SerializedName("rank") var rank : PlaySystemLank = PlaySystemLank()
)
